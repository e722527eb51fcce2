package app.player.ui

import com.zalvara.connect.luigiPlayer.player.controls.TimeBarView

/** Scrub listener told only where a drag starts and where it ends, in the time bar's own range (ms). */
interface ScrubEndListener : TimeBarScrubListener {
    override fun onScrubStart(timeBar: TimeBarView)

    fun onScrubEnd(timeBar: TimeBarView, position: Long)

    override fun onScrubMove(timeBar: TimeBarView, position: Long) {}

    override fun onScrubStop(timeBar: TimeBarView) = onScrubEnd(timeBar, timeBar.minTime + timeBar.position)
}
