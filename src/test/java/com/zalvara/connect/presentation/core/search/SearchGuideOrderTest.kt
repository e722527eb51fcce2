/*
 * Checks that flattening a TV guide pairs each programme with its channel and sorts them all by
 * start time across channels; a channel with a null programme list adds nothing.
 */
package com.zalvara.connect.presentation.core.search

import com.zalvara.connect.domain.uiModel.event.ChannelUi
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideItemUi
import org.junit.Assert.assertEquals
import org.junit.Test

/** Guide results of a search list every programme once, paired with its channel, earliest first. */
class SearchGuideOrderTest {
    @Test
    fun programmesOfAllChannelsAreMergedByStartTime() {
        val one = ChannelUi(id = "1")
        val two = ChannelUi(id = "2")
        val guide = listOf(
            TvGuideItemUi(one, listOf(EpgUi(Id = "a", StartTime = "2026-12-16T20:00:00.000Z"), EpgUi(Id = "b", StartTime = "2026-12-16T08:00:00.000Z"))),
            TvGuideItemUi(two, listOf(EpgUi(Id = "c", StartTime = "2026-12-16T12:30:00.000Z"))),
            TvGuideItemUi(two, null),
        )

        val merged = SearchViewModel.flattenEpgWithChannels(guide)

        // b at 08:00 comes before c at 12:30 and a at 20:00, although a is listed first under its
        // channel.
        assertEquals(listOf("b", "c", "a"), merged.map { it.epg?.Id })
        assertEquals(listOf("1", "2", "1"), merged.map { it.channel?.id })
    }
}
