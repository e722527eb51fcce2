/*
 * Batches favorite edits; built with no argument, the list is empty.
 */
package com.zalvara.connect.domain.request.favorites

data class EditFavoritesRequest(
    val Favorites: List<EditFavoritesRequestItem> = listOf()
)
