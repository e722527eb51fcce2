/*
 * Wraps a nullable list whose entries may themselves be null.
 */
package com.zalvara.connect.domain.models.search.searchResult

data class CompetitionsAndTeams(
    val Items: List<CompetitionAndTeamItem?>? = null,
)
