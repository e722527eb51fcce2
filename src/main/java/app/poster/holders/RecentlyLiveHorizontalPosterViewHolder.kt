/*
 * Wraps a RecentlyLiveHorizontalPosterView as a RecyclerView row and exposes it, already typed,
 * through view for binding.
 */
package app.poster.holders

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.poster.horizontal.RecentlyLiveHorizontalPosterView

class RecentlyLiveHorizontalPosterViewHolder(v: RecentlyLiveHorizontalPosterView) : RecyclerView.ViewHolder(v) {
    val view: RecentlyLiveHorizontalPosterView = v
}
