/*
 * Pairs one Channel with its list of Epg entries; either may be null.
 */
package com.zalvara.connect.domain.models.tv_guide

import com.zalvara.connect.domain.models.event.Channel
import com.zalvara.connect.domain.models.general.epg.Epg

data class TvGuideItem(
    val Channel: Channel?,
    val EpgList: List<Epg>?,
)
