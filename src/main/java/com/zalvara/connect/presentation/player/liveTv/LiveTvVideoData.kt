/*
 * Live TV video data built either from a channel category item or from an EPG entry; each
 * constructor falls back to the defaults already set.
 */
package com.zalvara.connect.presentation.player.liveTv

import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.didEnd
import com.zalvara.connect.extensions.toLocalDateTime
import com.zalvara.connect.presentation.player.base.BaseVideoData
import java.time.ZoneOffset

class LiveTvVideoData() : BaseVideoData() {
    constructor(categoryUiItem: CategoryUiItem) : this() {
        // Falls back to id as it stands here, before id is reassigned below.
        channelId = categoryUiItem.id ?: id
        poster = categoryUiItem.poster ?: poster
        channelName = categoryUiItem.name
        genre = categoryUiItem.genre
        id = categoryUiItem.epgId ?: categoryUiItem.cmsContentId ?: id
        // Uses the first programme's id, otherwise the id just assigned above.
        programId = categoryUiItem.program?.firstOrNull()?.id ?: id
    }

    constructor(epgData: EpgUi) : this() {
        channelId = epgData.channelId ?: id
        poster = epgData.poster ?: poster
        genre = epgData.genre
        id = epgData.id ?: id
        // startMillis is set only when the programme's end time has passed; start seconds are
        // multiplied by 1000, and a missing start gives 0.
        if (epgData.endTime?.convertDateTo()?.let { didEnd(it) } == true) {
            startMillis = (epgData.startTime?.toLocalDateTime()?.toEpochSecond(ZoneOffset.UTC) ?: 0L) * 1000L
        }
    }

    var channelName: String? = null

    /** The programme on air when the channel was opened. */
    var programId: String? = null

    /** Start (epoch ms) of a programme that has ended, played as catch-up from its start. */
    var startMillis: Long? = null
}
