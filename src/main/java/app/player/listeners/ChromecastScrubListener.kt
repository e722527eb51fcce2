/*
 * Turns scrub gestures on the control view's time bar into relative seek offsets for the cast
 * receiver. onScrubStart records the live slider position, and onScrubEnd compares the drop point
 * with it for live streams. For on-demand content the offset is the target minus
 * manager.positionMs.
 */
package app.player.listeners

import android.util.Log
import app.cast.ChromecastManager
import app.player.ui.ScrubEndListener
import com.zalvara.connect.luigiPlayer.player.controls.TimeBarView
import com.zalvara.connect.presentation.player.base.options.PlayerChromecastControlView

class ChromecastScrubListener(
    private val chromecastControlView: PlayerChromecastControlView
) : ScrubEndListener {
    override fun onScrubEnd(timeBar: TimeBarView, position: Long) {
        val c: PlayerChromecastControlView = chromecastControlView
        val manager = c.castManager ?: return
        if (manager.isLive) {
            // With no live window there is nothing to map the position against, so the scrub is
            // dropped.
            val range = manager.fetchLiveWindow() ?: return
            val start = range.first.toLong()
            val rangeLength = range.second.toLong() - start
            // An empty or reversed window (end at or before start) would make the division below
            // meaningless, so it is ignored.
            if (rangeLength <= 0L) {
                return
            }
            // Worked example: with a window of 1000..11000 and a drop at 6000, newPosition is
            // 5000/10000 = 0.5. From a scrub start of 1.0 the delta is -0.5, giving -3600000 ms.
            val newPosition = ((position - start).toFloat() / rangeLength).coerceIn(0.0f, 1.0f)
            val sliderDelta = newPosition - c.scrubStartPosition
            // the live slider spans a two-hour window
            val timeDeltaMs = (7200000L * sliderDelta).toLong()
            Log.d(
                "PlayerChromecastControl",
                "onScrubEnd LIVE: scrubStart=" + c.scrubStartPosition + ", newPos=" + newPosition + ", sliderDelta=" + sliderDelta + ", timeDeltaMs="
                        + timeDeltaMs
            )
            // Moves under 500 ms are dropped before any state changes. A delta of 0.00005 gives
            // 360 ms and is ignored, leaving the slider where it was.
            if (Math.abs(timeDeltaMs) < 500L) {
                Log.d("PlayerChromecastControl", "onScrubEnd LIVE: small change ignored")
                return
            }
            c.liveSliderPosition = newPosition
            c.isAtLiveEdge = newPosition >= 1.0f
            // The slider state is committed before this check, so it moves even when no session
            // exists to receive the seek.
            if (c.castManager != null && ChromecastManager.hasActiveMediaSession()) {
                Log.d("ChromecastManager", "sendSeekOffset: offsetMs=" + timeDeltaMs)
                ChromecastManager.sendTimeUpdate(timeDeltaMs)
            }
            c.updateLiveEdgeUI()
        } else if (ChromecastManager.hasActiveMediaSession()) {
            // Example: dropping at 90000 while the receiver is at 60000 sends +30000; dropping
            // behind the current time gives a negative offset.
            val offset = position - manager.positionMs
            Log.d("ChromecastManager", "seekTo: currentTime=" + manager.positionMs + ", positionMs=" + position + ", offsetMs=" + offset)
            ChromecastManager.sendTimeUpdate(offset)
        }
    }

    override fun onScrubStart(timeBar: TimeBarView) {
        val c: PlayerChromecastControlView = chromecastControlView
        val manager = c.castManager ?: return
        if (manager.isLive) {
            // Only live streams record a start, since the on-demand path needs no baseline.
            c.scrubStartPosition = c.liveSliderPosition
            Log.d("PlayerChromecastControl", "onScrubStart: scrubStartPosition=" + c.scrubStartPosition)
        }
    }
}
