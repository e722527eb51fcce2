/*
 * Carries one named result group, and nothing ties Count to the size of Items.
 */
package com.zalvara.connect.domain.models.search.searchResult

data class SearchCategoryResult(
    val Count: Int? = null,
    val Items: List<SearchGeneralModel?>? = null,
    val Name: String? = null,
    val Type: Int? = null
)
