/*
 * Wraps an UpcomingLiveHorizontalPosterView as a RecyclerView row and exposes it, already typed,
 * through view for binding.
 */
package app.poster.holders

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.poster.horizontal.UpcomingLiveHorizontalPosterView

class UpcomingLiveHorizontalPosterViewHolder(v: UpcomingLiveHorizontalPosterView) : RecyclerView.ViewHolder(v) {
    val view: UpcomingLiveHorizontalPosterView = v
}
