/*
 * Pairs a guide entry with a channel, both nullable; epg is a var, so it can be reassigned after
 * construction, which also changes equals and hashCode.
 */
package com.zalvara.connect.domain.uiModel.content.tvGuide

import com.zalvara.connect.domain.uiModel.event.ChannelUi
import com.zalvara.connect.domain.uiModel.event.EpgUi

data class EpgWithChannel(
    var epg: EpgUi? = null,
    val channel: ChannelUi? = null,
)
