package com.zalvara.connect.domain.uiModel.tvGuide

import com.zalvara.connect.domain.uiModel.event.ChannelUi
import com.zalvara.connect.domain.uiModel.event.EpgUi

/**
 * Both fields are nullable with no defaults, so a null list and an empty list stay distinct under
 * equals.
 */
data class TvGuideItemUi(
    val Channel: ChannelUi?,
    val EpgList: List<EpgUi>?
) {
    // The screens read the fields by their camelCase names; these name the same values (JVM names
    // differ from the PascalCase getters).
    @get:JvmName("channelValue") val channel get() = Channel
    @get:JvmName("epgListValue") val epgList get() = EpgList
}
