/*
 * Has the same fields as AwayTeam but is a separate type, so a home team cannot be passed where an
 * away team is expected; all fields are optional.
 */
package com.zalvara.connect.domain.models.sportbilly

data class HomeTeam(
    val abbreviation: String? = null,
    val br_id: Int? = null,
    val colors: String? = null,
    val id: Int? = null,
    val logo: String? = null,
    val name: String? = null,
    val rewriteId: String? = null
)
