/*
 * Pairs a Channel with an EpgList; either may be null, which is the default.
 */
package com.zalvara.connect.domain.models.content

import com.zalvara.connect.domain.models.event.Channel
import com.zalvara.connect.domain.models.general.epg.Epg

data class ContentDataTvGuideItem(
    val Channel: Channel? = null,
    val EpgList: List<Epg>? = null
)
