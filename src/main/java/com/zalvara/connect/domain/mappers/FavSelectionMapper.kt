package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.favorites.fav_selection.FavoritesSelection
import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavCompetitionUi
import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavTeamUi
import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavoritesSelectionUi

class FavSelectionMapper : BaseMapper<FavoritesSelection, FavoritesSelectionUi> {
    override fun map(input: FavoritesSelection): FavoritesSelectionUi {
        // Null entries are removed before mapping, so the lists never contain nulls; a null list
        // stays null. FavTeamUi carries no hasTeam.
        return FavoritesSelectionUi(
            competitions = input.competitions?.filterNotNull()?.map {
                FavCompetitionUi(
                    code = it.code, genre = it.genre, hasTeam = it.hasTeam, id = it.id, logo = it.logo, name = it.name, poster = it.poster
                )

            }, teams = input.teams?.filterNotNull()?.map {
                FavTeamUi(
                    code = it.code, genre = it.genre, id = it.id, logo = it.logo, name = it.name, poster = it.poster
                )
            })
    }

}
