/*
 * Holds a team's identifying and display details, with every field nullable and defaulting to
 * null, so an instance can be built with any field left out.
 */
package com.zalvara.connect.domain.models.sportbilly.headToHead

data class AwayTeam(
    val abbreviation: String? = null,
    val colors: String? = null,
    val id: Int? = null,
    val logo: String? = null,
    val name: String? = null,
    val rewriteId: String? = null
)
