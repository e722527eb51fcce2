/*
 * Wraps a nullable list of CompetitionAndTeamItemUi entries as one result group.
 */
package com.zalvara.connect.domain.uiModel.search.searchResult

data class CompetitionsAndTeamsUi(
    val items: List<CompetitionAndTeamItemUi>? = null,
)
