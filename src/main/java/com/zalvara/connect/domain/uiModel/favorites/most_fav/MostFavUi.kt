/*
 * Models a most-favourite entry plus its selection state (isSelected, selectedCount), with every
 * field nullable and defaulting to null.
 */
package com.zalvara.connect.domain.uiModel.favorites.most_fav

data class MostFavUi(
    val actionType: Int? = null,
    val type: Int? = null,
    val value: String? = null,
    val name: String? = null,
    val urlSlug: String? = null,
    val categoryCd: String? = null,
    val logoPath: String? = null,
    val selectedCount: Int? = null,
    val isSelected: Boolean? = null
)
