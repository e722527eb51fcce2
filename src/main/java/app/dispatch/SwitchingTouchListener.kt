package app.dispatch

import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import app.home.category.CategoryViewHolder
import com.zalvara.connect.luigiPlayer.player.PlayerView

/**
 * The return value tells whether the touch is consumed; kinds 1 and 2 always consume.
 */
class SwitchingTouchListener(
    val target: Any,
    val kind: Int,
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when (kind) {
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
            // Kinds 0, 4 and the old fallback were R8-merged Material (dropdown end icon, SearchView)
            // and Braze feed internals; the libraries handle those touches themselves.
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
