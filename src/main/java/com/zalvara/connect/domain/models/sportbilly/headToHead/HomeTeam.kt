/*
 * Holds the same team fields as AwayTeam; because they are separate data classes, an instance of
 * one never equals an instance of the other.
 */
package com.zalvara.connect.domain.models.sportbilly.headToHead

data class HomeTeam(
    val abbreviation: String? = null,
    val colors: String? = null,
    val id: Int? = null,
    val logo: String? = null,
    val name: String? = null,
    val rewriteId: String? = null
)
