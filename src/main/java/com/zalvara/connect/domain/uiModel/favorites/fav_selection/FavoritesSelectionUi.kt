/*
 * Pairs the competition and team lists for favourites selection, and either list may be null.
 */
package com.zalvara.connect.domain.uiModel.favorites.fav_selection

data class FavoritesSelectionUi(
    val competitions:List<FavCompetitionUi>?=null,
    val teams:List<FavTeamUi>?=null
)
