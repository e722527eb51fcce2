/*
 * Gets search results by forwarding the search result request to the search repository and
 * returning its result.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.ISearchRepository
import com.zalvara.connect.domain.request.search.SearchResultRequest

class GetSearchResultUseCase(private val searchRepository: ISearchRepository) {
    suspend operator fun invoke(request: SearchResultRequest) =
        searchRepository.getSearchResult(request)
}
