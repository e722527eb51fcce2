/*
 * Describes one genre: text, image path with Width and Height, slug and SortOrder, all null by
 * default.
 */
package com.zalvara.connect.domain.models.favorites.genre

data class FavoritesGenreItem(
    val ContentCategoryCd: String? = null,
    val Description: String? = null,
    val Height: Int? = null,
    val ImagePath: String? = null,
    val Name: String? = null,
    val SortOrder: Int? = null,
    val UrlSlug: String? = null,
    val Width: Int? = null
)
