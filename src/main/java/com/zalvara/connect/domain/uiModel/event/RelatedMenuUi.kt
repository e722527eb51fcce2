/*
 * Immutable, Serializable UI value for one related-menu entry, nesting its content in
 * RelatedMenuUiItems.
 */
package com.zalvara.connect.domain.uiModel.event

import java.io.Serializable

/**
 * Every field defaults to null, so any subset of fields can build an instance and each read needs
 * a null check.
 */
data class RelatedMenuUi(
    val adImagePath: String? = null,
    val data: RelatedMenuUiItems? = null,
    val id: String? = null,
    val menuItemCode: String? = null,
    val name: String? = null,
    val property: String? = null,
    val propertyClass: String? = null,
    val slug: String? = null,
    val sortOrder: Int? = null,
    val type: Int? = null,
    val uri: String? = null,
): Serializable
