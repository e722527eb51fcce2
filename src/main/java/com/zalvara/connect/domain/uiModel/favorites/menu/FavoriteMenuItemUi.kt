/*
 * Models one favourite menu entry, with every field nullable and defaulting to null.
 */
package com.zalvara.connect.domain.uiModel.favorites.menu

import java.io.Serializable

/**
 * Its String and Int fields keep Java serialization working.
 */
data class FavoriteMenuItemUi(
    val id: String? = null,
    val actionType: Int? = null,
    val categoryCd: String? = null,
    val logoPath: String? = null,
    val name: String? = null,
    val sortOrder: Int? = null,
    val type: Int? = null,
    val urlSlug: String? = null,
    val value: String? = null,
) : Serializable
