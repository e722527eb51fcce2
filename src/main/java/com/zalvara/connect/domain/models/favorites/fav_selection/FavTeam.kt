/*
 * Team entry with FavCompetition's fields minus HasTeam, each nullable and null by default.
 */
package com.zalvara.connect.domain.models.favorites.fav_selection

data class FavTeam(
    val Code: String? = null,
    val Genre: String? = null,
    val Id: String? = null,
    val Logo: String? = null,
    val Name: String? = null,
    val Poster: String? = null
)
