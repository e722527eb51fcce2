/*
 * Describes one group of search results with a name, an integer type and two separate item lists,
 * one of CategoryUiItem and one of TvGuideItemUi; all fields default to null.
 */
package com.zalvara.connect.domain.uiModel.search.searchResult

import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideItemUi

data class SearchCategoryResultUi(
    val count: Int? = null,
    val items: List<CategoryUiItem>? = null,
    val itemsTvGuide: List<TvGuideItemUi>? = null,
    val name: String? = null,
    val type: Int? = null,
)
