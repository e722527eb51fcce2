package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.core.favorites.adapter.FavCompetitionAndTeamView

/**
 * Holds a selection row; the view is kept typed so binding code needs no cast of itemView.
 */
class FavCompetitionAndTeamViewHolder(v: FavCompetitionAndTeamView) : RecyclerView.ViewHolder(v) {
    val view: FavCompetitionAndTeamView = v
}
