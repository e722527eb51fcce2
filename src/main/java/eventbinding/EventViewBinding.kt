package eventbinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zalvara.connect.presentation.player.base.eventPage.view.EventView

/**
 * View binding of the merged event_view layout; EventView inflates the layout into itself and
 * fills this holder with the views it looked up.
 */
class EventViewBinding(
    private val root: EventView,
    val awayPlayerLayout: LinearLayout,
    val backgroundView: View,
    val divider: View,
    val eventAwayIconImageView: ImageView,
    val eventHomeIconImageView: ImageView,
    val homePlayerLayout: LinearLayout,
    val kickOffTextView: TextView,
    val awayMainPlayerName: TextView,
    val homeMainPlayerName: TextView,
    val secondaryAwayPlayerName: TextView,
    val secondaryHomePlayerName: TextView,
    val minuteText: TextView,
    val watchView: TextView
) : ViewBinding {
    override fun getRoot(): EventView = root
}
