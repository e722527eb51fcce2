/*
 * Copies each favorite entry of a UserFavorites model into a FavoriteItemUi, keeping list order.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.favorites.user_fav.UserFavorites
import com.zalvara.connect.domain.uiModel.favorites.user_fav.FavoriteItemUi
import com.zalvara.connect.domain.uiModel.favorites.user_fav.UserFavoritesUi

class UserFavoritesMapper: BaseMapper<UserFavorites, UserFavoritesUi> {
    override fun map(input: UserFavorites): UserFavoritesUi {
        return UserFavoritesUi(
            favoriteItems = input.FavoriteItems?.map { FavoriteItemUi(it?.ActionType, it?.CategoryCd, it?.LogoPath, it?.Name, it?.SortOrder, it?.Type, it?.UrlSlug, it?.Value) }
        )
    }
}
