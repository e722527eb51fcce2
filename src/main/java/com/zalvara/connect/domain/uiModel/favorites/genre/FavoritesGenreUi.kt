/*
 * Wraps a list of genre items; the list itself defaults to null.
 */
package com.zalvara.connect.domain.uiModel.favorites.genre

data class FavoritesGenreUi(
    val genres: List<FavoritesGenreItemUi>? = null
)
