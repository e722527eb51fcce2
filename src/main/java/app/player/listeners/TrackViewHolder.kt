/*
 * Holds the views of one track row. They are looked up once by resource ID when the holder is
 * built, so binding a row does not search the view tree again.
 */
package app.player.listeners

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.R

class TrackViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val rootLayout = view.findViewById<ConstraintLayout>(R.id.trackLayout)
    val dividerView = view.findViewById<View>(R.id.divider)
    val titleView = view.findViewById<TextView>(R.id.title)
    val subtitleView = view.findViewById<TextView>(R.id.status)
    val actionView = view.findViewById<View>(R.id.action)
}
