/*
 * Holds a LiveNowHorizontalPosterView as a RecyclerView row, exposing it with its concrete type
 * through view.
 */
package app.poster.holders

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.poster.horizontal.LiveNowHorizontalPosterView

class LiveNowHorizontalPosterViewHolder(v: LiveNowHorizontalPosterView) : RecyclerView.ViewHolder(v) {
    val view: LiveNowHorizontalPosterView = v
}
