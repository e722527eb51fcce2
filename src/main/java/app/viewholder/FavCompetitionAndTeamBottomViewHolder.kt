package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.core.favorites.adapter.FavCompetitionAndTeamBottomView

/**
 * Holds a logo of the picked-favourites strip; the view is kept typed so binding code needs no
 * cast of itemView.
 */
class FavCompetitionAndTeamBottomViewHolder(v: FavCompetitionAndTeamBottomView) : RecyclerView.ViewHolder(v) {
    val view: FavCompetitionAndTeamBottomView = v
}
