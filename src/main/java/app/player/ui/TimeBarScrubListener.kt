package app.player.ui

import com.zalvara.connect.luigiPlayer.player.controls.TimeBarView

/** Provides an abstraction for responding to scrubbing events on a [TimeBarView].  */
interface TimeBarScrubListener {
    /**
     * Called when the user starts moving the scrubber.
     *
     * @param timeBar The time bar.
     */
    fun onScrubStart(timeBar: TimeBarView) {}

    /**
     * Called when the user moves the scrubber.
     *
     * @param timeBar The time bar.
     * @param position The position of the scrubber.
     */
    fun onScrubMove(timeBar: TimeBarView, position: Long)

    /**
     * Called when the user stops moving the scrubber.
     *
     * @param timeBar The time bar.
     */
    fun onScrubStop(timeBar: TimeBarView)
}
