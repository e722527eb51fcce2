/*
 * Handles taps in the player's subscribe view. Kind 0 shows a PlayerAccountView built for the
 * plan-selection destination, with its flag set to true. Any other kind hides the bottom sheet.
 */
package app.player.listeners

import android.view.View
import app.account.ui.SelectAPlanDirections
import app.base.fragments.ThunkInvoker
import com.zalvara.connect.presentation.player.base.options.PlayerAccountView
import com.zalvara.connect.presentation.player.base.options.PlayerSubscribeView
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet

class PlayerSubscribeClickListener (private val playerSubscribeView: PlayerSubscribeView, private val kind: Int) : View.OnClickListener
{
    override fun onClick(v: View) {
        val c: PlayerSubscribeView = playerSubscribeView
        when (kind) {
            0 -> {
                // With no playerView attached, the tap is ignored; the close callback is a
                // ThunkInvoker bound to this subscribe view.
                if (c.playerView != null) {
                    c.playerView!!.showOption(
                        PlayerAccountView(c.playerView!!, SelectAPlanDirections.create(null, 7), true, ThunkInvoker(c, 28)::invoke)
                    )
                }
            }
            else -> c.binding.beinBottomSheet.hide(false)
        }
    }
}
