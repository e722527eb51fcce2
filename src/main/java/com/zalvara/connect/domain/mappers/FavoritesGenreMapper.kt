/*
 * Maps the favourite genres list to UI items, then removes duplicates.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.favorites.genre.FavoritesGenre
import com.zalvara.connect.domain.uiModel.favorites.genre.FavoritesGenreItemUi
import com.zalvara.connect.domain.uiModel.favorites.genre.FavoritesGenreUi

class FavoritesGenreMapper : BaseMapper<FavoritesGenre, FavoritesGenreUi> {
    override fun map(input: FavoritesGenre): FavoritesGenreUi {
        // Null entries are kept as items with all-null fields. distinct() then keeps the first
        // item of each group that is equal under FavoritesGenreItemUi's equals.
        return FavoritesGenreUi(
            genres = input.Genres?.map {
                FavoritesGenreItemUi(
                    contentCategoryCd = it?.ContentCategoryCd, description = it?.Description, height = it?.Height, imagePath = it?.ImagePath, name = it?.Name, sortOrder = it?.SortOrder, urlSlug = it?.UrlSlug, width = it?.Width
                )
            }?.distinct())
    }

}
