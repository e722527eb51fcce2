/*
 * Refreshes a PlayerChromecastControlView when run, usually after being posted to its queue. Kind
 * 0 refreshes the buttons and times. Any other kind switches the layout between live and on-demand
 * content using castManager.isLive, then resets the live slider state.
 */
package app.player.listeners

import android.util.Log
import android.view.View
import android.widget.TextView
import app.cast.ChromecastManager
import device.DeviceUtils
import com.zalvara.connect.presentation.player.base.options.PlayerChromecastControlView

class ChromecastControlRunnable (private val chromecastControlView: PlayerChromecastControlView, private val kind: Int) : Runnable {
    override fun run() {
        val view = chromecastControlView
        when (kind) {
            0 -> {
                // Button states are updated before the times.
                view.updateButtonStates()
                view.updateTimes()
            }
            else -> {
                val manager = view.castManager
                if (manager != null) {
                    val isLiveStream = manager.isLive
                    val binding = view.binding
                    binding.timeBar.setLiveStream(isLiveStream)
                    val liveButton: View = binding.liveButton
                    liveButton.visibility = if (isLiveStream) View.VISIBLE else View.GONE
                    val currentTimeTextView: View = binding.currentTimeTextView
                    currentTimeTextView.visibility = if (!isLiveStream) View.VISIBLE else View.GONE
                    val totalTimeTextView: TextView = binding.totalTimeTextView
                    totalTimeTextView.visibility = if (!isLiveStream) View.VISIBLE else View.GONE
                    // && binds tighter than ||, so on-demand content is always seekable, while a
                    // live stream is seekable only when a session is active and fetchLiveWindow
                    // returns a window.
                    val seekable = !isLiveStream || ChromecastManager.hasActiveMediaSession() && manager.fetchLiveWindow() != null
                    binding.timeBar.setSeekable(seekable)
                    // The slider state is reset to the live edge, with scrub start 0, on every
                    // refresh, live or not.
                    view.liveSliderPosition = 1.0f
                    view.isAtLiveEdge = true
                    view.scrubStartPosition = 0.0f
                    // The total duration is only written for on-demand content; for live streams
                    // the view is hidden and its text is left unchanged.
                    if (!isLiveStream) {
                        totalTimeTextView.text = DeviceUtils.formatTime(manager.durationMs)
                    }
                    Log.d("PlayerChromecastControl", "refreshContentTypeUI: isLiveStream=" + isLiveStream)
                }
                // This runs even when castManager is null, after any layout changes.
                view.updateTimes()
            }
        }
    }
}
