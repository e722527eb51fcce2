package com.zalvara.connect.domain.uiModel.tvGuide

/**
 * Items is nullable, so callers must handle null separately from an empty list.
 */
data class TvGuideUi(
    val Items: List<TvGuideItemUi>?
) {
    // The screens read the fields by their camelCase names; these name the same values (JVM names
    // differ from the PascalCase getters).
    @get:JvmName("itemsValue") val items get() = Items
}
