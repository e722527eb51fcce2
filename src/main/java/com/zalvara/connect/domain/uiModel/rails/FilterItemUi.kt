/*
 * A filter option whose isSelected is a mutable var, so toggling it changes equals and hashCode.
 */
package com.zalvara.connect.domain.uiModel.rails

data class FilterItemUi(
    val displayName: String? = null,
    val genre: String? = null,
    var isSelected: Boolean? = null,
)
