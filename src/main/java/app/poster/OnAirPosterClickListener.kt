/*
 * Toggles the reminder icons on an OnAirPosterView when tapped and reports the EpgUi fixed at
 * construction. Mode 0 hides reminder, shows reminderTick and passes the event to liveSlot; any
 * other mode restores the plain reminder icon and passes the event to nextSlot. The icons change
 * even when the matching slot callback is unset.
 */
package app.poster

import android.view.View
import android.widget.ImageView
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.poster.vertical.OnAirPosterView

class OnAirPosterClickListener(
    private val view: OnAirPosterView,
    private val event: EpgUi,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {//show the reminder tick
                with(view) {
                    (binding.reminder as ImageView).makeMeGone()
                    (binding.reminderTick as ImageView).makeMeVisible()
                    liveSlot?.invoke(event)
                }
            }

            else -> {//show the reminder icon again
                with(view) {
                    (binding.reminder as ImageView).makeMeVisible()
                    (binding.reminderTick as ImageView).makeMeGone()
                    nextSlot?.invoke(event)
                }
            }
        }

    }
}
