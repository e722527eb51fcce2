/*
 * Describes one favorites menu entry; every field is nullable and defaults to null, so any subset
 * can be supplied.
 */
package com.zalvara.connect.domain.models.favorites.menu

data class FavoriteMenuItem(
    val Id: String? = null,
    val ActionType: Int? = null,
    val CategoryCd: String? = null,
    val LogoPath: String? = null,
    val Name: String? = null,
    val SortOrder: Int? = null,
    val Type: Int? = null,
    val UrlSlug: String? = null,
    val Value: String? = null
)
