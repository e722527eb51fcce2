/*
 * Builds the favourites menu UI, copying its empty-state value and converting each item through
 * the shared HomeMapper; a null item list stays null.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.favorites.menu.FavMenu
import com.zalvara.connect.domain.uiModel.favorites.menu.FavMenuUi

class FavMenuMapper(val homeMapper: HomeMapper) : BaseMapper<FavMenu, FavMenuUi> {
    override fun map(input: FavMenu): FavMenuUi {
        return FavMenuUi(
            favouriteEmptyState = input.FavouriteEmptyState,
            items = input.Items?.map { homeMapper.mapHomeItem(it) })
    }

}
