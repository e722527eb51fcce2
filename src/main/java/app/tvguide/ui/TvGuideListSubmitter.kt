/*
 * Hands a new channel list to the fragment's channels adapter and, once the adapter holds it,
 * queues the slide-and-fade of the rows through TvGuideScrollPoster. When the list matches the
 * current one item by item, including each programme's reminder flag, the submission is skipped
 * and the animation is queued at once.
 */
package app.tvguide.ui

import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideItemUi
import com.zalvara.connect.presentation.core.tv_guide.TvGuideProgramsFragment

class TvGuideListSubmitter(
    private val fragment: TvGuideProgramsFragment,
    private val list: List<TvGuideItemUi>,
    private val scrollOffset: Float
) : () -> Unit {
    override fun invoke() {
        val adapter = fragment.tvGuideChannelsAdapter
        val commitCallback = TvGuideScrollPoster(fragment, scrollOffset)
        // Skip resubmitting when the items and their reminder states are unchanged
        if (adapter.currentList.size == list.size) {
            var unchanged = true
            adapter.currentList.forEachIndexed { index, oldItem ->
                val newItem = list[index]
                // A null old epgList makes the all call yield null, and null == true is false, so
                // that item always counts as changed and forces a resubmit.
                val remindersMatch = oldItem.epgList == newItem.epgList &&
                    oldItem.epgList?.all { epg ->
                        val match = newItem.epgList?.firstOrNull { it.reminderID == epg.reminderID }
                        match != null && match.isInReminder == epg.isInReminder
                    } == true
                if (oldItem != newItem || !remindersMatch) {
                    unchanged = false
                }
            }
            // When nothing changed, submitList is skipped; the faded-out rows still come back.
            if (unchanged) {
                commitCallback()
                return
            }
        }
        // The Runnable runs once the adapter has committed the new list, so the rows are animated
        // only after they hold the new data.
        adapter.submitList(list, Runnable { commitCallback() })
    }
}
