/*
 * Bundles category items with an optional search-bar flag and filter options; every field defaults
 * to null, so callers must handle absence.
 */
package com.zalvara.connect.domain.uiModel.rails

import com.zalvara.connect.domain.uiModel.home.CategoryUiItem

data class RailsUiModel(
    val items: List<CategoryUiItem>? = null,
    val searchBarAvailable: Boolean? = null,
    val filter: List<FilterItemUi>? = null
)
