/*
 * Holds suggested search strings and a success flag; both default to null.
 */
package com.zalvara.connect.domain.models.search.searchSuggestion

data class SearchSuggestionModel(
    val Items: List<String>? = null,
    val Success: Boolean? = null
)
