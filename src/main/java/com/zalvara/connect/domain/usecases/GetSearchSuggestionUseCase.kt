/*
 * Gets search suggestions by forwarding the suggestion request to the search repository; callers
 * call the instance like a function.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.ISearchRepository
import com.zalvara.connect.domain.request.search.SearchSuggestionRequest

class GetSearchSuggestionUseCase(private val searchRepository: ISearchRepository) {
    suspend operator fun invoke(request: SearchSuggestionRequest) =
        searchRepository.getSearchSuggestion(request)
}
