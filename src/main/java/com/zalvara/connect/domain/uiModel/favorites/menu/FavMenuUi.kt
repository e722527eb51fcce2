/*
 * Pairs optional favourites empty-state text with home items, which default to an empty list but
 * may be null.
 */
package com.zalvara.connect.domain.uiModel.favorites.menu

import com.zalvara.connect.domain.uiModel.home.HomeItemUi

data class FavMenuUi(
    val favouriteEmptyState: String? = null,
    val items: List<HomeItemUi>? = emptyList(),
)
