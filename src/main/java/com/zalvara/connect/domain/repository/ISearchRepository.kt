/*
 * Declares the suspending search calls: suggestions from a SearchSuggestionRequest and full
 * results from a SearchResultRequest, each returning its own model in State.
 */
package com.zalvara.connect.domain.repository

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.search.searchResult.SearchResultModel
import com.zalvara.connect.domain.models.search.searchSuggestion.SearchSuggestionModel
import com.zalvara.connect.domain.request.search.SearchResultRequest
import com.zalvara.connect.domain.request.search.SearchSuggestionRequest

interface ISearchRepository {
    suspend fun getSearchSuggestion(request: SearchSuggestionRequest): State<SearchSuggestionModel>
    suspend fun getSearchResult(request: SearchResultRequest): State<SearchResultModel>
}
