/*
 * Handles a TV guide result by finding the current programme on the live channel and showing its
 * title and subtitle on the player view. It acts only while the adapter's retry count still equals
 * the count captured at construction. It also returns early, with nothing changed, if the adapter
 * has no live video data or no channel id.
 */
package app.player.tvguide

import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideUi
import com.zalvara.connect.extensions.isCurrent
import com.zalvara.connect.presentation.player.liveTv.LiveTvPlayerAdapter

class CurrentEpgUpdater(
    val liveTvPlayerAdapter: LiveTvPlayerAdapter,
    val initialRetryCount: Int,
) : ((TvGuideUi?, String?) -> Unit) {
    override fun invoke(programs: TvGuideUi?, message: String?) {
        // Only the request that matches the current retry count updates the player
        if (liveTvPlayerAdapter.retryCount != initialRetryCount) return
        val liveTvData = liveTvPlayerAdapter.liveTvVideoData ?: return
        val targetChannelId = liveTvData.channelId ?: return

        val eventList =
            programs?.items
                ?.firstOrNull { it.channel?.id == targetChannelId }
                ?.epgList
                .orEmpty()

        // Takes the first event that isCurrent reports for the present time. If no channel
        // matches, the list is empty and the title and subtitle keep their old values.
        val currentEpg = eventList.firstOrNull { it.isCurrent(System.currentTimeMillis()) }

        currentEpg?.let { epg ->
            val title = epg.title.orEmpty()
            liveTvPlayerAdapter.playerView.title = title
            liveTvPlayerAdapter.playerView.titleSub = epg.subtitle.orEmpty()
        }

        // Incrementing the count makes the captured value stale, so any later callback built with
        // the same count returns at the first check.
        if (liveTvPlayerAdapter.retryCount == initialRetryCount) {
            liveTvPlayerAdapter.retryCount++
            liveTvPlayerAdapter.playerView.showControls(true)
        }
    }
}
