/*
 * Holds one competition entry as a value; every field is nullable, defaulting to null.
 */
package com.zalvara.connect.domain.models.favorites.fav_selection

data class FavCompetition(
    val Code: String? = null,
    val Genre: String? = null,
    val HasTeam: Boolean? = null,
    val Id: String? = null,
    val Logo: String? = null,
    val Name: String? = null,
    val Poster: String? = null
)
