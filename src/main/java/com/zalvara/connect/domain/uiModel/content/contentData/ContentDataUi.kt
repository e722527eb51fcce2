/*
 * Groups optional TV guide data and a video item; both default to null.
 */
package com.zalvara.connect.domain.uiModel.content.contentData

import com.zalvara.connect.domain.uiModel.event.VodUi

data class ContentDataUi(
    val tvGuide: ContentDataTvGuideItemUi? = null,
    val video: VodUi? = null
)
