/*
 * Bundles category items, a search-bar flag and a filter list, which callers must always supply.
 */
package com.zalvara.connect.domain.models.rails

import com.zalvara.connect.domain.models.home.CategoryItem

data class RailsModel(
    val Items: List<CategoryItem?>? = null,
    val SearchBarAvailable: Boolean? = null,
    val Filter: List<FilterItem>
)
