/*
 * Holds the guide's list of per-channel items, and that list may itself be null.
 */
package com.zalvara.connect.domain.models.tv_guide

data class TvGuide(
    val Items: List<TvGuideItem>?,
)
