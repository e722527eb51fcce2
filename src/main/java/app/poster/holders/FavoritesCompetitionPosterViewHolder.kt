/*
 * Wraps a FavoritesCompetitionPosterView as a RecyclerView row and exposes it, already typed,
 * through view for binding.
 */
package app.poster.holders

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.poster.horizontal.FavoritesCompetitionPosterView

class FavoritesCompetitionPosterViewHolder(v: FavoritesCompetitionPosterView) : RecyclerView.ViewHolder(v) {
    val view: FavoritesCompetitionPosterView = v
}
