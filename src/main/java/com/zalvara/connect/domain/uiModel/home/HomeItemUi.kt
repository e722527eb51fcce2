/*
 * Describes one home entry, whose optional CategoryUi holds its content.
 */
package com.zalvara.connect.domain.uiModel.home

import java.io.Serializable

/**
 * Serializable, so serializing it also serializes any non-null CategoryUi in data.
 */
data class HomeItemUi(
    val adImagePath: String? = null,
    val data: CategoryUi? = null,
    val id: Int? = null,
    val menuItemCode: Int? = null,
    val name: String? = null,
    val sortOrder: Int? = null,
    val type: Int? = null,
    val uri: String? = null,
    val slug: String? = null,
    val property: String? = null,
    val propertyClass: String? = null
) : Serializable
