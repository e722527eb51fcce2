package com.zalvara.connect.domain.uiModel.tvGuide

/**
 * Items is nullable, so callers must handle null separately from an empty list.
 */
data class TvGuideUi(
    val Items: List<TvGuideItemUi>?
)
