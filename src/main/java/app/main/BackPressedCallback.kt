/*
 * Handles the system back press for two kinds of host activity, chosen by fragmentId: 0 means a
 * MainActivity and any other value means a BasePlayerActivity. While the cast frame is showing,
 * back closes it instead of leaving the screen. Otherwise the callback steps aside and dispatches
 * the press again, so the next enabled handler or the default behaviour runs.
 */
package app.main

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.player.base.BasePlayerActivity
import com.zalvara.connect.presentation.player.base.options.PlayerChromecastControlView

class BackPressedCallback(
    val activity: AppCompatActivity, enabled: Boolean,
    val fragmentId: Int
) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        when (fragmentId) {
            0 -> {
                // fragmentId 0 requires a MainActivity, because the cast is unchecked and throws
                // ClassCastException for any other activity.
                val mainActivity: MainActivity = activity as MainActivity
                if (mainActivity.binding.chromecastBinding.chromecastFrame.childCount > 0) {
                    val chromecastFrame =
                        mainActivity.binding.chromecastBinding.chromecastFrame.getChildAt(0)
                    // A control view runs its own exit animation. Any other child is removed at
                    // once, together with the mini player, and the bottom nav comes back.
                    if (chromecastFrame is PlayerChromecastControlView) {
                        chromecastFrame.animateOut()
                    } else {
                        mainActivity.hideChromecastFrame()
                        mainActivity.miniPlayer?.hide()
                        mainActivity.showBottomNavForDestination()
                    }
                } else {
                    // Let the dispatcher fall through to the default back handling
                    isEnabled = false
                    activity.onBackPressedDispatcher.onBackPressed()
                    // Turned back on after the dispatch returns. The dispatcher hands the press to
                    // an enabled callback synchronously, so leaving this one enabled during the
                    // call would route the press straight back here in a loop.
                    this.isEnabled = true
                }
            }

            else -> {
                val playerActivity: BasePlayerActivity = activity as BasePlayerActivity
                // Frame state is read through chromecastViewActive rather than a child count. The
                // split is the same: animate a control view out, or else hide the frame and the
                // overlay.
                if (playerActivity.chromecastFrame().chromecastViewActive) {
                    val chromecastFrameFirstChild =
                        playerActivity.chromecastFrame().chromecastFrameFirstChild
                    if (chromecastFrameFirstChild is PlayerChromecastControlView) {
                        chromecastFrameFirstChild.animateOut()
                    } else {
                        playerActivity.chromecastFrame().hideFrame()
                        playerActivity.chromecastOverlay?.hide()
                    }
                } else {
                    // Same order as the branch for 0: disable, dispatch again, re-enable.
                    isEnabled = false
                    activity.onBackPressedDispatcher.onBackPressed()
                    this.isEnabled = true
                }
            }
        }
    }
}
