/*
 * Wraps a nullable list of FavoritesGenreItem entries, null by default.
 */
package com.zalvara.connect.domain.models.favorites.genre

data class FavoritesGenre(
    val Genres: List<FavoritesGenreItem>? = null
)
