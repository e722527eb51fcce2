/*
 * Wraps a list of TeamItem; Items defaults to an empty list but still accepts null.
 */
package com.zalvara.connect.domain.models.competitions.team

data class TeamModel(
    val Items: List<TeamItem>? = emptyList()
)
