/*
 * Keeps a seek bar in step with playback in milliseconds: duration sets the bar's maximum, and
 * position and bufferedPosition are clamped to 0..duration before they reach the progress values.
 * While the user drags, isScrubbing is true and position updates are ignored, so playback cannot
 * pull the thumb from under the finger. The set*Time methods take absolute times and subtract
 * minTime, so setMinTime must be called before setMaxTime and setCurrentTime.
 */
package com.zalvara.connect.luigiPlayer.player.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import app.player.ui.TimeBarScrubListener

/**
 * The player's time bar: a seek bar over the playable range (ms), with the buffered part as the
 * secondary progress. Scrubbing by the user is reported to the scrub listeners.
 */
class TimeBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatSeekBar(context, attrs) {
    private val scrubListeners = mutableListOf<TimeBarScrubListener>()
    var isScrubbing = false
        private set

    var duration: Long = 0L
        set(value) {
            field = value.coerceAtLeast(0L)
            // max is an Int, so longer durations are capped at Int.MAX_VALUE, while duration
            // itself keeps the full value.
            max = field.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        }
    var position: Long
        get() = progress.toLong()
        set(value) {
            if (!isScrubbing) progress = value.coerceIn(0L, duration).toInt()
        }
    var bufferedPosition: Long
        get() = secondaryProgress.toLong()
        set(value) {
            secondaryProgress = value.coerceIn(0L, duration).toInt()
        }

    init {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags are reported, and copying the list lets a listener remove itself
                // during the callback.
                if (fromUser) scrubListeners.toList().forEach { it.onScrubMove(this@TimeBarView, progress.toLong()) }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isScrubbing = true
                scrubListeners.toList().forEach { it.onScrubStart(this@TimeBarView) }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isScrubbing = false
                scrubListeners.toList().forEach { it.onScrubStop(this@TimeBarView) }
            }
        })
    }

    /** Start of the shown range (ms); the cast controls show a live window that need not start at 0. */
    var minTime: Long = 0L
        private set
    var isLiveStream = false
        private set

    fun setMinTime(value: Long) { minTime = value }
    /**
     * For example, min 1000 and max 61000 give duration 60000, and a later setMinTime does not
     * recompute it.
     */
    fun setMaxTime(value: Long) { duration = value - minTime }
    fun setCurrentTime(value: Long) { position = value - minTime }
    fun setSeekable(seekable: Boolean) { isEnabled = seekable }
    fun setLiveStream(live: Boolean) { isLiveStream = live }

    fun addListener(listener: TimeBarScrubListener) {
        if (listener !in scrubListeners) scrubListeners.add(listener)
    }

    fun removeListener(listener: TimeBarScrubListener) {
        scrubListeners.remove(listener)
    }
}
