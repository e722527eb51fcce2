/*
 * Holds an OnAirHorizontalPosterView as a RecyclerView row, exposing it with its concrete type
 * through view.
 */
package app.poster.holders

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.poster.horizontal.OnAirHorizontalPosterView

class OnAirHorizontalPosterViewHolder(v: OnAirHorizontalPosterView) : RecyclerView.ViewHolder(v) {
    val view: OnAirHorizontalPosterView = v
}
