/*
 * Combines result groups with competitions and teams, where Success defaults to false and Type to
 * 0.
 */
package com.zalvara.connect.domain.models.search.searchResult

data class SearchResultModel(
    val CompetitionsAndTeams: CompetitionsAndTeams? = null,
    val Data: List<SearchCategoryResult?>? = null,
    val Success: Boolean? = false,
    val Type: Int? = 0
)
