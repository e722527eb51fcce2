/*
 * Pairs a channel with a list of EpgUi entries; either may be null, and both default to null.
 */
package com.zalvara.connect.domain.uiModel.content.contentData

import com.zalvara.connect.domain.uiModel.event.ChannelUi
import com.zalvara.connect.domain.uiModel.event.EpgUi

data class ContentDataTvGuideItemUi(
    val channel: ChannelUi? = null,
    val epgList: List<EpgUi>? = null
)
