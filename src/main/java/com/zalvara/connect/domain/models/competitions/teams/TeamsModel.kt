/*
 * Wraps an optional list of TeamsItem entries; Items defaults to null, not to an empty list.
 */
package com.zalvara.connect.domain.models.competitions.teams

data class TeamsModel(
    val Items: List<TeamsItem>? = null
)
