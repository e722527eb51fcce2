package app.player.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A text option of the live-TV row (OptionsAdapter): the row and its label, looked up at creation. */
class TextOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var optionRoot: View? = null
    var optionText: TextView? = null
}
