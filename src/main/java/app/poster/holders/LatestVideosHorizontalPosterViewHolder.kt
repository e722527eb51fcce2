/*
 * Wraps a LatestVideosHorizontalPosterView as a RecyclerView row and exposes it, already typed,
 * through view for binding.
 */
package app.poster.holders

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.poster.horizontal.LatestVideosHorizontalPosterView

class LatestVideosHorizontalPosterViewHolder(v: LatestVideosHorizontalPosterView) : RecyclerView.ViewHolder(v) {
    val view: LatestVideosHorizontalPosterView = v
}
