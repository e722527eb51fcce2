/*
 * One search-result entry made of four nullable strings: type, name, slug and path.
 */
package com.zalvara.connect.domain.uiModel.search.searchResult

data class CompetitionAndTeamItemUi(
    val type: String? = null,
    val name: String? = null,
    val slug: String? = null,
    val path: String? = null
)
