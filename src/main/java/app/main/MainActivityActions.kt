/*
 * Packs many MainActivity callbacks into one function object, so a single class can be passed
 * wherever a () -> Unit is expected. Most cases hide or close the mini player, the cast frame or
 * the bottom nav. Case 3 builds or reuses a track selector view and fades it into the cast frame,
 * with its close listener set to case 4. Case 4 fades the frame out and then runs case 5 to empty
 * it. Any unmatched i, negatives included, only hides the mini player.
 */
package app.main

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.zalvara.connect.R
import com.zalvara.connect.extensions.fadeIn
import com.zalvara.connect.extensions.fadeOut
import com.zalvara.connect.extensions.hideWithAnim
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.player.base.options.PlayerTrackSelectorView
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet

/** Callback actions of [MainActivity]; [i] selects which action runs. */
class MainActivityActions(val activity: MainActivity, val i: Int) :
    () -> Unit {
    override fun invoke() {
        when (i) {
            // Same steps as the back press handler takes for a MainActivity when the frame's child
            // is not a control view.
            0 -> {
                activity.hideChromecastFrame()
                activity.miniPlayer?.hide()
                activity.showBottomNavForDestination()
            }

            1 -> {
                activity.closeMiniPlayer(false)
                // The bottom nav is animated out only when it is visible.
                if (activity.binding.bottomNav.isVisible) activity.binding.bottomNav.hideWithAnim()
            }

            2 -> {
                activity.miniPlayer?.hide()
                activity.showBottomNavForDestination()
            }

            3 -> {
                // The track selector view is created once and cached under key 5
                var view = activity.cache[5]
                // On first use, the view gets its bottom sheet's close listener set to a case-4
                // instance of this class. Later calls reuse both the view and that listener.
                if (view == null) {
                    val closeOptionsListener = MainActivityActions(
                        activity, 4
                    )
                    val playerTrackSelectorView = PlayerTrackSelectorView(activity, null)
                    (playerTrackSelectorView.findViewById<View>(R.id.beinBottomSheet) as BeinBottomSheet).closeOptionsListener =
                        closeOptionsListener
                    activity.cache.put(5, playerTrackSelectorView)
                    view = activity.cache[5]
                }
                // Clearing first keeps the frame to a single child, which the back press handler
                // expects when it inspects child 0.
                activity.binding.chromecastBinding.chromecastFrame.removeAllViews()
                activity.binding.chromecastBinding.chromecastFrame.addView(view as View)
                activity.binding.chromecastBinding.chromecastFrame.fadeIn()
            }

            4 -> {
                val frameBinding = activity.binding.chromecastBinding
                frameBinding.chromecastFrame
                    .fadeOut(
                        completion = MainActivityActions(
                            activity, 5
                        )
                    )
            }

            5 -> activity.binding.chromecastBinding.chromecastFrame.removeAllViews()
            6 -> {
                activity.updateMiniPlayerInfo(false)
                // The icon follows the casting state at call time: one drawable while casting,
                // another otherwise.
                if (activity.chromecastManager.casting) activity.mediaRouteIcon?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        activity.resources,
                        2131231478,
                        activity.theme
                    )
                ) else activity.mediaRouteIcon?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        activity.resources, 2131231479, activity.theme
                    )
                )
            }

            // Same effect as case 5.
            7 -> activity.binding.chromecastBinding.chromecastFrame.removeAllViews()
            8 -> {
                // createChromecastView may return null, and then nothing is shown.
                activity.createChromecastView(1)?.let { activity.showChromecastView(it) }
            }

            9 -> activity.chromecastManager.disconnect()
            10 -> {
                activity.createChromecastView(2)?.let { activity.showChromecastView(it) }
            }

            11 -> activity.hideChromecastFrame()
            12 -> activity.closeMiniPlayer(false)
            else -> activity.miniPlayer?.hide()
        }
    }
}
