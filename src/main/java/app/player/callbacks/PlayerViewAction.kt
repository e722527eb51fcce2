package app.player.callbacks

import androidx.media3.datasource.DefaultHttpDataSource
import com.zalvara.connect.luigiPlayer.player.tracks.TrackManager
import com.zalvara.connect.luigiPlayer.player.PlayerView
import extensions.hide
import kotlin.math.abs
import viewanim.DelayedRunnable

/**
 * type selects the action; the result is whatever the branch yields: Unit for view changes, or a
 * data source factory, TrackManager or DelayedRunnable.
 */
class PlayerViewAction(val playerView: PlayerView, val type: Int) : () -> Any {
    override fun invoke(): Any {
        with(playerView) {
            return when (type) {
                0 -> binding.posterFrame.removeAllViews()
                1 -> {
                    // Periodic tick: notifies time listeners and runs the timers that are due
                    liveTimerLabel += 1
                    val tmpCurrentSeek = liveSeekTime
                    val tmpCurrenTime = currentTime
                    val tmpNotifiers = mediaTimerNotifiers
                    // Time listeners hear only when the position moved since the last tick. If it
                    // stayed put, stall listeners are told, but only when videoData has a
                    // stallTime.
                    if (tmpCurrentSeek == null || tmpCurrentSeek != tmpCurrenTime) {
                        liveSeekTime = currentTime
                        currentTime.let {
                            for (notifier in tmpNotifiers) {
                                notifier.onTimeChanged(this, it)
                            }
                        }
                    } else {
                        videoData?.stallTime?.let {
                            for (notifier in tmpNotifiers) {
                                notifier.onTimeStalled(this)
                            }
                        }
                    }
                    for (timer in mediaTimers) {
                        val runnable = timer.block
                        val interval = timer.interval
                        val isRepeating = timer.repeating
                        if (isRepeating) {
                            // Repeating timers follow currentTime / 1000. For example, 12500 gives
                            // 12, so with lastRunTime 7 and interval 5 the timer runs and
                            // lastRunTime becomes 12. abs() also fires it after a backward jump of
                            // at least interval.
                            if (abs((currentTime / 1000) - timer.lastRunTime) >= interval) {
                                timer.lastRunTime = currentTime / 1000
                                runnable()
                                continue
                            }
                        }
                        if (!isRepeating) {
                            // Non-repeating timers count ticks of liveTimerLabel rather than
                            // playback position.
                            if (liveTimerLabel - timer.lastRunTime >= interval) {
                                timer.lastRunTime = liveTimerLabel
                                runnable()
                            }
                        }
                    }
                }
                2 -> binding.optionsLayout.optionsFrame.removeAllViews()
                3 -> binding.playerControlsView.hide()
                4 -> binding.playerControlsView.hide()
                5 -> DefaultHttpDataSource.Factory()
                    .setUserAgent(userAgent)
                6 -> TrackManager(playerView)
                // Drives type 1 every 1000 ms, so liveTimerLabel grows by one per run.
                7 -> DelayedRunnable(viewProvider = playerView, delay = 1000, isRepeating = true, viewAction = PlayerViewAction(playerView, 1))
                8 -> binding.optionsLayout.overlayFrame.removeAllViews()
                else -> playerControlsView.resetHideTimer()
            }
        }
    }

}
