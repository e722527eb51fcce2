/*
 * Builds the search suggestion UI model by dropping null suggestions and setting a missing success
 * flag to false.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.search.searchSuggestion.SearchSuggestionModel
import com.zalvara.connect.domain.uiModel.search.SearchSuggestionUiModel

class SearchSuggestionMapper : BaseMapper<SearchSuggestionModel, SearchSuggestionUiModel>{
    override fun map(input: SearchSuggestionModel): SearchSuggestionUiModel {
        return SearchSuggestionUiModel(
            Items = input.Items?.mapNotNull {
          it
            } as ArrayList<String>?,
            Success = input.Success ?: false
        )
    }
}
