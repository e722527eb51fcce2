/*
 * Immutable, Serializable payload nested in RelatedMenuUi, carrying a CategoryUiItem list plus
 * display text.
 */
package com.zalvara.connect.domain.uiModel.event

import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import java.io.Serializable

/**
 * Sizes and countdownDate stay unparsed strings, and serialization fails unless the items list and
 * its elements are themselves serializable.
 */
data class RelatedMenuUiItems(
    val items: List<CategoryUiItem>? = null,
    val buttonLabel: String? = null,
    val height: String? = null,
    val id: String? = null,
    val imagePath: String? = null,
    val url: String? = null,
    val width: String? = null,
    val countdownDate: String? = null
): Serializable
