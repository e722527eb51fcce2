package com.zalvara.connect.presentation.core.favorites.manage

import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavCompetitionAndTeamUi
import com.zalvara.connect.domain.uiModel.favorites.most_fav.MostFavUi

/**
 * The saved favourites in the shape the messaging SDK's favourites update takes (as the ranking
 * screen builds them): team 1, competition 0; id as value; no rank.
 */
fun List<FavCompetitionAndTeamUi>.toMostFavUi(): List<MostFavUi> = map { fav ->
    MostFavUi(
        type = if (fav.isTeam == true) 1 else 0,
        value = fav.id,
        name = fav.name,
        urlSlug = fav.code,
        categoryCd = fav.genre,
        logoPath = fav.logo,
    )
}
