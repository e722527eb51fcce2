/*
 * Data class holding one away team's identifiers, name, logo and colors; every field is nullable
 * and defaults to null, so callers may set any subset.
 */
package com.zalvara.connect.domain.models.sportbilly

data class AwayTeam(
    val abbreviation: String? = null,
    val br_id: Int? = null,
    val colors: String? = null,
    val id: Int? = null,
    val logo: String? = null,
    val name: String? = null,
    val rewriteId: String? = null
)
