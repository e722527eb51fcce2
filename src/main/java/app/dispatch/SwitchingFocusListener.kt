/*
 * Sends each focus change to one of three targets chosen by kind, casting the stored target on
 * every call, so a mismatched target and kind throws ClassCastException.
 */
package app.dispatch

import android.view.View
import com.zalvara.connect.presentation.utils.custom_views.CustomSearchBar

class SwitchingFocusListener(
    val target: Any,
    val kind: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val h = target as FragmentComponentHolder
                h.applyState(h.currentState())
            }
            1 -> {
                val controller = target as SearchFieldController
                controller.focused = hasFocus
                controller.refreshState()
                // Toggle state is cleared only on focus loss, after refreshState has already run
                // with the old values.
                if (!hasFocus) {
                    controller.setToggled(false)
                    controller.recentlyToggled = false
                }
            }
            else -> {
                val h = target as CustomSearchBar
                h.statusListener?.invoke(hasFocus)
            }
        }
    }
}
