/*
 * Handles the two buttons of a PlayerChromecastStopView. Kind 0 only dismisses the bottom sheet.
 * Any other kind runs the stop listener, unselects the cast route through the manager's
 * mediaRouter, then dismisses the sheet.
 */
package app.player.listeners

import android.view.View
import com.zalvara.connect.presentation.player.base.options.PlayerChromecastStopView
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet

class ChromecastStopClickListener (private val chromecastStopView: PlayerChromecastStopView, private val kind: Int) : View.OnClickListener
{
    override fun onClick(v: View) {
        val c: PlayerChromecastStopView = chromecastStopView
        when (kind) {
            // hide(false) is used for both kinds.
            0 -> (c.binding.bottomSheet as BeinBottomSheet).hide(false)
            else -> {
                // The stop listener runs before the route is unselected, even without a manager.
                c.stopListener?.invoke()
                val manager = c.manager
                if (manager != null) {
                    // The route is unselected before the sheet is hidden; with no manager, only
                    // the listener and the hide run.
                    manager.mediaRouter.unselect(2)
                }
                (c.binding.bottomSheet as BeinBottomSheet).hide(false)
            }
        }
    }
}
