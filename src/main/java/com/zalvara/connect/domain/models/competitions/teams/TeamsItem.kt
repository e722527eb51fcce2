/*
 * Holds one team's code, id, logo and name, each nullable and defaulting to null.
 */
package com.zalvara.connect.domain.models.competitions.teams

data class TeamsItem(
    val Code: String? = null,
    val Id: String? = null,
    val Logo: String? = null,
    val Name: String? = null
)
