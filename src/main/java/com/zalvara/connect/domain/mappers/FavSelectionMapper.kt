/*
 * Maps the favourites selection into UI lists of competitions and teams, copying each entry's
 * fields by name.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.favorites.fav_selection.FavoritesSelection
import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavCompetitionUi
import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavTeamUi
import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavoritesSelectionUi

class FavSelectionMapper : BaseMapper<FavoritesSelection, FavoritesSelectionUi> {
    override fun map(input: FavoritesSelection): FavoritesSelectionUi {
        // filterNotNull runs before mapping, so null entries are dropped: a list of four with one
        // null gives three UI items, and a null list stays null. Teams carry no hasTeam field.
        return FavoritesSelectionUi(
            competitions = input.Competitions?.filterNotNull()?.map {
                FavCompetitionUi(
                    code = it.Code, genre = it.Genre, hasTeam = it.HasTeam, id = it.Id, logo = it.Logo, name = it.Name, poster = it.Poster
                )

            }, teams = input.Teams?.filterNotNull()?.map {
                FavTeamUi(
                    code = it.Code, genre = it.Genre, id = it.Id, logo = it.Logo, name = it.Name, poster = it.Poster
                )
            })
    }

}
