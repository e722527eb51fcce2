/*
 * Tells DiffUtil how to match and compare list items, treating FavCompetitionAndTeamUi entries by
 * name and genre and everything else by equals.
 */
package app.ui.support

import androidx.recyclerview.widget.DiffUtil
import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavCompetitionAndTeamUi

class FavCompetitionAndTeamDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is FavCompetitionAndTeamUi && newItem is FavCompetitionAndTeamUi) {
            // Identity ignores isSelected, so toggling a selection keeps the same row rather than
            // replacing it.
            return oldItem.name == newItem.name &&
                    oldItem.genre == newItem.genre
        }
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is FavCompetitionAndTeamUi && newItem is FavCompetitionAndTeamUi) {
            // Adding isSelected here makes a selection change count as a content update of that
            // same item.
            return oldItem.name == newItem.name &&
                    oldItem.genre == newItem.genre &&
                    oldItem.isSelected == newItem.isSelected
        }
        // Any other pairing of types falls back to equals.
        return oldItem == newItem
    }
}
