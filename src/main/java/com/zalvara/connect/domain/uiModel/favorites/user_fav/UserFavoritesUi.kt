/*
 * Wraps a user's favorite entries; the list itself may be null.
 */
package com.zalvara.connect.domain.uiModel.favorites.user_fav

data class UserFavoritesUi(
    val favoriteItems: List<FavoriteItemUi>? = null
)
