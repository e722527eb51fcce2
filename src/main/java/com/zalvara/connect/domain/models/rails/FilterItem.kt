/*
 * Holds an optional display name and genre, both defaulting to null.
 */
package com.zalvara.connect.domain.models.rails

data class FilterItem(
    val DisplayName: String? = null,
    val Genre: String? = null
)
