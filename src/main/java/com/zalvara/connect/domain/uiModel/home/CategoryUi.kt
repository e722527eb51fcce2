/*
 * Holds the content block of a home item, with nested item and favorite-menu lists.
 */
package com.zalvara.connect.domain.uiModel.home

import com.zalvara.connect.domain.uiModel.favorites.menu.FavoriteMenuItemUi
import java.io.Serializable

/**
 * Serializing succeeds only when non-null nested elements are Serializable too.
 */
data class CategoryUi(
    val buttonLabel: String? = null,
    val height: String? = null,
    val id: String? = null,
    val imagePath: String? = null,
    val items: List<CategoryUiItem>? = null,
    val favoriteItems: List<FavoriteMenuItemUi>? = null,
    val url: String? = null,
    val width: String? = null,
    val countdownDate: String? = null
) : Serializable
