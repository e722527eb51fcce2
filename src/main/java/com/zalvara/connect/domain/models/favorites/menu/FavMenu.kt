/*
 * Pairs optional empty-state text with a HomeItem list that defaults to empty.
 */
package com.zalvara.connect.domain.models.favorites.menu

import com.zalvara.connect.domain.models.home.HomeItem

data class FavMenu(
    val FavouriteEmptyState: String ? = null,
    val Items: List<HomeItem>? = listOf()
)
