/*
 * Wraps a FavoriteItem list that defaults to null rather than empty.
 */
package com.zalvara.connect.domain.models.favorites.user_fav

data class UserFavorites(
    val FavoriteItems: List<FavoriteItem>? = null
)
