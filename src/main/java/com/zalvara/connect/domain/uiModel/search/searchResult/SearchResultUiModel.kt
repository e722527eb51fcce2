/*
 * Search response for display; every field is nullable, defaulting to null or false.
 */
package com.zalvara.connect.domain.uiModel.search.searchResult

data class SearchResultUiModel(
    val competitionsAndTeams : CompetitionsAndTeamsUi?= null,
    val data : List<SearchCategoryResultUi>?= null,
    val success : Boolean?= false,
    val type : Int?= null
)
