/*
 * Holds optional TV guide and video content; both default to null when absent.
 */
package com.zalvara.connect.domain.models.content

import com.zalvara.connect.domain.models.general.vod.Vod

data class ContentData(
    val TvGuide: ContentDataTvGuideItem? = null,
    val Video: Vod? = null
)
