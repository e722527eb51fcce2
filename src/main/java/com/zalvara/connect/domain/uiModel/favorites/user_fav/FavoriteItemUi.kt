/*
 * Describes one favorite entry as plain nullable display data.
 */
package com.zalvara.connect.domain.uiModel.favorites.user_fav

/**
 * All fields default to null, allowing partial construction.
 */
data class FavoriteItemUi(
    val actionType: Int? = null,
    val categoryCd: String? = null,
    val logoPath: String? = null,
    val name: String? = null,
    val sortOrder: Int? = null,
    val type: Int? = null,
    val urlSlug: String? = null,
    val value: String? = null
)
