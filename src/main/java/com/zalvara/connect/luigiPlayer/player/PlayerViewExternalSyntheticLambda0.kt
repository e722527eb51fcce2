/*
 * Runs one of several PlayerView actions, picked by classId. Some cases build objects for
 * PlayerView: an HTTP data source factory, a TrackManager or a one-second Timer. Others clear a
 * frame or fade out the controls and return Unit. Case 2 is the per-second tick. It keeps its
 * counters on PlayerView rather than in the instance, which is why the Timer can build a fresh
 * instance for every tick.
 */
package com.zalvara.connect.luigiPlayer.player

import android.widget.FrameLayout
import androidx.emoji2.text.MetadataRepo
import androidx.media3.datasource.DefaultHttpDataSource
import com.zalvara.connect.luigiPlayer.player.controls.PlayerControlsView
import com.zalvara.connect.luigiPlayer.player.tracks.TrackManager
import com.zalvara.connect.luigiPlayer.player.utils.Timer
import com.zalvara.connect.extensions.fadeOut
import kotlin.math.abs

class PlayerViewExternalSyntheticLambda0(
    private val playerView: PlayerView,
    private val classId: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                return run {
                    // The result is the factory itself, because setUserAgent returns it, carrying
                    // PlayerView's userAgent.
                    DefaultHttpDataSource.Factory().setUserAgent(playerView.userAgent)
                }
            }

            1 -> {
                return run {
                    (playerView.viewBinding.posterFrame as FrameLayout).removeAllViews()
                    Unit
                }
            }

            2 -> {
                return run {
                    // Counts ticks; tick-based periodic jobs measure their interval against this
                    // count.
                    playerView.secondsTimerTickCount++
                    val oldValue = playerView.lastCurrentTime
                    val currentTime = playerView.getCurrentTime()
                    val listeners = playerView.listeners
                    // A null lastCurrentTime counts as a change, so listeners hear the time even
                    // before any earlier value was stored.
                    if (oldValue == null || oldValue != currentTime) {
                        playerView.lastCurrentTime = playerView.getCurrentTime()
                        val currentTimeUpdated = playerView.getCurrentTime()
                        listeners.forEach { listener ->
                            listener.onCurrentTimeChanged(playerView, currentTimeUpdated)
                        }
                    } else {
                        // When the time is unchanged, listeners get onFreePreviewTimeChanged only
                        // if the video data has a freePreviewEndTime; otherwise this tick notifies
                        // nobody.
                        if (playerView.videoData?.freePreviewEndTime != null) {
                            listeners.forEach { listener ->
                                listener.onFreePreviewTimeChanged(playerView)
                            }
                        }
                    }

                    // Update our periodic jobs
                    val jobsToCheck = playerView.periodicJobs
                    jobsToCheck.forEach { job ->
                        val isPlayTimeBased = job.playerTimeBased
                        val task = job.block
                        val interval = job.interval

                        // Play-time jobs compare currentTime divided by 1000 with lastRunAt, and
                        // abs lets a backward jump fire too. For example, currentTime 65400 gives
                        // 65; with lastRunAt 60 and interval 5 the job runs and lastRunAt becomes
                        // 65. A later currentTime of 30000 gives 30, which is 35 away, so the job
                        // runs again.
                        if (isPlayTimeBased && abs((playerView.getCurrentTime() / 1000) - job.lastRunAt) >= interval) {
                            job.lastRunAt = playerView.getCurrentTime() / 1000
                            task()
                        }

                        // Tick jobs use the tick count instead: lastRunAt 10 with interval 3 runs
                        // at tick 13, and an interval of 0 runs on every tick.
                        if (!isPlayTimeBased && playerView.secondsTimerTickCount - job.lastRunAt >= interval) {
                            job.lastRunAt = playerView.secondsTimerTickCount
                            task()
                        }

                    }
                }
            }

            3 -> {
                return run {
                    (playerView.viewBinding.playerLayer.optionsFrame as FrameLayout).removeAllViews()
                    Unit
                }
            }

            4 -> {
                return run {
                    (playerView.viewBinding.playerControlsView as PlayerControlsView).fadeOut()
                    Unit
                }
            }

            5 -> {
                return run {
                    (playerView.viewBinding.playerControlsView as PlayerControlsView).fadeOut()
                    Unit
                }
            }

            6 -> {
                return run {
                    (playerView.viewBinding.playerLayer.chromecastFrame as FrameLayout).removeAllViews()
                    Unit
                }
            }

            7 -> {
                return run { TrackManager(playerView) }
            }

            8 -> {
                return run {
                    // One second repeating timer driving the tick handler of case 2
                    Timer(
                        playerView,
                        1000L,
                        true,
                        { PlayerViewExternalSyntheticLambda0(playerView, 2)() },
                    )
                }
            }

            else -> {
                return run {
                    // Any classId outside 0 to 8 lands here and closes the option view through the
                    // controls.
                    playerView.getPlayerControlsView().closeOptionView()
                    Unit
                }
            }
        }
    }
}

/** The current time and the controls, under the names the tick handler reads them by. */
private fun PlayerView.getCurrentTime(): Long = currentTime

private fun PlayerView.getPlayerControlsView(): PlayerControlsView = playerControlsView
