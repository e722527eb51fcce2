/*
 * Holds one logo slot; defaults mean empty URL, no overflow, no add icon.
 */
package com.zalvara.connect.domain.uiModel.favorites.genre

data class FavoritesLogoUi(
    val imageUrl: String = "",
    val isOverflowItem: Boolean  = false,
    val overflowCount: Int = 0,
    val showAddIcon: Boolean = false
)
