/*
 * Pairs competition and team lists; each list may be null.
 */
package com.zalvara.connect.domain.models.favorites.fav_selection

data class FavoritesSelection(
    val Competitions: List<FavCompetition>? = null,
    val Teams: List<FavTeam>? = null
)
