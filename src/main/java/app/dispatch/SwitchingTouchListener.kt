package app.dispatch

import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import app.home.category.CategoryViewHolder
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.braze.ui.BrazeFeedFragment
import com.google.android.material.search.SearchView

/**
 * The return value tells whether the touch is consumed; kinds 1 and 2 always consume, kind 4
 * defers to the fragment.
 */
class SwitchingTouchListener(
    val target: Any,
    val kind: Int,
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when (kind) {
            0 -> {
                val controller = target as SearchFieldController
                // Action 1 is ACTION_UP; event must be non-null here.
                if (event!!.action == 1) {
                    // A touch more than 300 ms after the previous one starts fresh
                    if (System.currentTimeMillis() - controller.lastToggleTime !in 0..300) {
                        controller.recentlyToggled = false
                    }
                    // A negative time difference also falls outside 0..300 and resets the flag.
                    controller.toggle()
                    controller.recentlyToggled = true
                    controller.lastToggleTime = System.currentTimeMillis()
                }
                // Returning false leaves the touch to the view's own handling.
                false
            }
            1 -> {
                val h = target as CategoryViewHolder
                when (event!!.action) {
                    0 -> h.primaryHandler?.invoke()
                    // Cancel runs the same handler as up, so an interrupted press still finishes.
                    1, MotionEvent.ACTION_CANCEL -> h.secondaryHandler?.invoke()
                }
                true
            }
            2 -> {
                val h = target as PlayerView
                // A null event is skipped but still reported as consumed.
                if (event != null) {
                    h.gestureDetector.onTouchEvent(event)
                }
                true
            }
            3 -> {
                if (event!!.action == 1 || event.action == MotionEvent.ACTION_CANCEL) {
                    (target as PopupWindow).dismiss()
                }
                false
            }
            4 -> {
                val h = target as BrazeFeedFragment
                BrazeFeedFragment.h(h, v, event)
            }
            else -> {
                val searchView = target as SearchView
                if (searchView.g()) {
                    searchView.f()
                }
                false
            }
        }
    }
}
