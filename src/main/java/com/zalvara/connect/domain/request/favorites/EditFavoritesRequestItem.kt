/*
 * Describes one favorite edit; every field is nullable and defaults to null, so any subset can be
 * passed by name.
 */
package com.zalvara.connect.domain.request.favorites

data class EditFavoritesRequestItem(
    val ActionType: Int? = null,
    val Type: Int? = null,
    val Value: String? = null,
    val Name: String? = null,
    val UrlSlug: String? = null,
    val CategoryCd: String? = null,
    val LogoPath: String? = null,
    val SortOrder: Int? = null
)
