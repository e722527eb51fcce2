package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.favorites.genre.FavoritesGenre
import com.zalvara.connect.domain.uiModel.favorites.genre.FavoritesGenreItemUi
import com.zalvara.connect.domain.uiModel.favorites.genre.FavoritesGenreUi

class FavoritesGenreMapper : BaseMapper<FavoritesGenre, FavoritesGenreUi> {
    override fun map(input: FavoritesGenre): FavoritesGenreUi {
        // Null genre entries are kept and become items with all fields null.
        return FavoritesGenreUi(
            genres = input.genres?.map {
                FavoritesGenreItemUi(
                    contentCategoryCd = it?.contentCategoryCd, description = it?.description, height = it?.height, imagePath = it?.imagePath, name = it?.name, sortOrder = it?.sortOrder, urlSlug = it?.urlSlug, width = it?.width
                )
            }?.distinct())
    }

}
