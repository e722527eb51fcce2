package app.player.listeners

import android.view.View
import com.zalvara.connect.presentation.player.base.options.PlayerChromecastSelectorView

/**
 * Click listener of a row in a player list: kind 2 is a cast device row of
 * PlayerChromecastSelectorView (position is the device's index). Other kinds do nothing.
 */
class PlayerRowClickListener(val target: Any?, val position: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                // Selecting the route starts the cast session; the sheet closes even when the
                // device list changed meanwhile and the position no longer exists.
                val selectorView = target as PlayerChromecastSelectorView
                PlayerChromecastSelectorView.getAvailableDevicesOf(selectorView)?.getOrNull(position)?.select()
                selectorView.binding.beinBottomSheet.hide(false)
            }
        }
    }
}
