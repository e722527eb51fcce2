package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.search.searchSuggestion.SearchSuggestionModel
import com.zalvara.connect.domain.uiModel.search.SearchSuggestionUiModel

class SearchSuggestionMapper : BaseMapper<SearchSuggestionModel, SearchSuggestionUiModel>{
    override fun map(input: SearchSuggestionModel): SearchSuggestionUiModel {
        return SearchSuggestionUiModel(
            items = input.items?.mapNotNull {
          it
            } as ArrayList<String>?,
            success = input.success ?: false
        )
    }
}
