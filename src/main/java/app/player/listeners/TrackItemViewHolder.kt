package app.player.listeners

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Option row of the track sheet (item_track). The adapter assigns the views after inflating; each
 * stays null when the layout lacks its id.
 */
class TrackItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var rootLayout: ConstraintLayout? = null
    var titleView: TextView? = null
    var checkView: View? = null
    var dividerView: View? = null
}
