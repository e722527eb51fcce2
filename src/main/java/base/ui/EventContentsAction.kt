/*
 * Produces a value for an event view, chosen by kind: a DelayedRunnable, a refresh call, one
 * countdown step, or a related-content or timeline fragment. Kinds 0 and 3 wrap kinds 1 and 2 in a
 * DelayedRunnable with 60000 and 1000 as the delay value. Kind 2 returns Unit, and the fragment
 * kinds return the new fragment for the caller to show.
 */
package base.ui

import android.widget.TextView
import R.CallbackDispatcher
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.getCurrentTime
import com.zalvara.connect.presentation.player.base.EventContentsView
import com.zalvara.connect.presentation.player.base.eventPage.fragment.RelatedFragment
import com.zalvara.connect.presentation.player.base.eventPage.fragment.timeline.TimelineFragment
import java.time.temporal.ChronoUnit
import viewanim.DelayedRunnable

class EventContentsAction(val view: EventContentsView, val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> DelayedRunnable(view, 60000L, true, EventContentsAction(view, 1))
            1 -> EventContentsView.refreshContents(view)
            2 -> {
                val currentTime = getCurrentTime()
                // With no event model or start time the step returns Unit and leaves the countdown
                // texts unchanged.
                val startTime = view.eventModel?.eventStartTime?.convertDateTo() ?: return Unit
                // seconds until the event starts, never negative
                val remaining = Math.max(currentTime.until(startTime, ChronoUnit.SECONDS), 0L)
                // Once the start time has passed, max clamps the value to 0, so the finish
                // callback runs and no text is written.
                if (remaining <= 0L) {
                    view.onCountdownFinished()
                    return Unit
                }
                // For 3725 seconds left this gives hours 1, minutes 2 and seconds 5, shown as
                // "01", "02" and "05"; hours are not wrapped at 24, so 90000 seconds shows "25".
                val hours = remaining / 3600
                val minutes = remaining % 3600 / 60
                val seconds = remaining % 60
                val binding = view.viewBinding
                binding.hoursText.setText(String.format("%02d", hours))
                (binding.minutesText as TextView).setText(String.format("%02d", minutes))
                (binding.secondsText as TextView).setText(String.format("%02d", seconds))
                Unit
            }
            3 -> DelayedRunnable(view, 1000L, true, EventContentsAction(view, 2))
            4 -> {
                val eventModel = view.eventModel
                val playerView = view.playerView
                // A dispatcher built from the view with kind 24 becomes the fragment's
                // onMatchDataFetched handler.
                val onMatchDataFetched = CallbackDispatcher(view, 24)
                val relatedFragment = RelatedFragment()
                relatedFragment.eventModel = eventModel
                relatedFragment.playerView = playerView
                relatedFragment.onMatchDataFetched = onMatchDataFetched
                relatedFragment
            }
            else -> {
                // Any kind other than 0 to 4 lands here; sportId stays null when the event model
                // or its id is missing.
                val sportId: Long? = view.eventModel?.sportBillyId?.toLong()
                val playerView = view.playerView
                val timelineFragment = TimelineFragment()
                timelineFragment.sportId = sportId
                timelineFragment.playerView = playerView
                timelineFragment
            }
        }
    }
}
