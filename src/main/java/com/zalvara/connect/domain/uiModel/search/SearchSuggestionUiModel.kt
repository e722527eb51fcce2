/*
 * Carries suggestion strings plus a success flag; both the list and its individual entries may be
 * null.
 */
package com.zalvara.connect.domain.uiModel.search

data class SearchSuggestionUiModel(
    val Items: List<String?>? = null,

    val Success: Boolean? = null
)
