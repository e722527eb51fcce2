/*
 * Describes the team attached to an event, with every field optional and defaulting to null.
 */
package com.zalvara.connect.domain.models.sportbilly.event

data class Team(
    val abbreviation: String? = null,
    val br_id: Int? = null,
    val colors: String? = null,
    val id: Int? = null,
    val logo: String? = null,
    val name: String? = null,
    val rewriteId: String? = null
)
