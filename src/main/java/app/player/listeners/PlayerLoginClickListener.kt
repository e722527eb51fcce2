/*
 * Handles taps in the player's login view. Kind 0 replaces the current option with a
 * PlayerAccountView built for the global login action, with its flag set to false. Any other kind
 * hides the bottom sheet.
 */
package app.player.listeners

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.base.fragments.ThunkInvoker
import com.zalvara.connect.R
import com.zalvara.connect.presentation.player.base.options.PlayerAccountView
import com.zalvara.connect.presentation.player.base.options.PlayerLoginView
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet

class PlayerLoginClickListener (private val playerLoginView: PlayerLoginView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val c: PlayerLoginView = playerLoginView
        when (kind) {
            0 -> {
                // Without a playerView the tap does nothing, since the account view needs one as
                // its host.
                if (c.playerView != null) {
                    // The close callback is a ThunkInvoker bound to this login view, so dismissal
                    // is routed back through it.
                    c.playerView!!.showOption(
                        PlayerAccountView(
                            c.playerView!!,
                            ActionOnlyNavDirections(R.id.action_global_login),
                            false,
                            ThunkInvoker(c, 27)::invoke
                        ))
                }
            }
            else -> c.binding.beinBottomSheet.hide(false)
        }
    }
}
