/*
 * Runs one of several fixed actions on a PlayerChromecastControlView when invoked, chosen by the
 * kind given at construction. ChromecastControlClickListener hands kinds 0 and 1 to the stop view
 * as its callbacks.
 */
package app.player.listeners

import android.widget.FrameLayout
import com.zalvara.connect.extensions.fadeOut
import com.zalvara.connect.presentation.player.base.options.PlayerChromecastControlView

class ChromecastControlCallback (private val chromecastControlView: PlayerChromecastControlView, private val kind: Int) : () -> Unit
{
    override fun invoke() {
        val view = chromecastControlView
        // Any kind other than 0 to 3, including negative ones, falls to the last branch, which
        // does nothing while closeChromecastListener is null.
        when (kind) {
            0 -> {
                val binding = view.binding
                // The views are removed before the fade-out, so the container fades while it is
                // already empty.
                binding.chromeCastStopView.removeAllViews()
                val stopContainer: FrameLayout = binding.chromeCastStopView
                stopContainer.fadeOut()
            }
            1 -> view.close()
            2 -> {
                view.updatePlayPauseIcon()
                view.updateMuteIcon()
                view.updateTimes()
            }
            // Posting defers the button and time refresh (runnable kind 0) to the view's message
            // queue instead of running it inline.
            3 -> view.post(ChromecastControlRunnable(view, 0))
            else -> view.closeChromecastListener?.invoke()
        }
    }
}
