package adapters

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.renvetro.ClickDispatcher
import app.viewholder.FavCompetitionAndTeamViewHolder
import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavCompetitionAndTeamUi
import com.zalvara.connect.presentation.core.favorites.adapter.FavCompetitionAndTeamView
import javax.inject.Inject

/**
 * The list of competitions and teams to pick from: one FavCompetitionAndTeamView row per item,
 * ticked when the item is selected. A tap goes through ClickDispatcher kind 20 to onItemClick.
 */
class FavTeamHolder @Inject constructor() :
    BaseListAdapter<FavCompetitionAndTeamUi>(FavCompetitionAndTeamDiff()) {

    /** Called with the tapped item; set by the screen that shows the list. */
    var onViewClick: ((FavCompetitionAndTeamUi) -> Unit)? = null

    /** What a tap on a row runs (ClickDispatcher reads it at click time). */
    val onItemClick: ((FavCompetitionAndTeamUi) -> Unit)?
        get() = onViewClick

    override fun createItemViewHolder(
        context: Context,
        parentView: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = FavCompetitionAndTeamView(parentView.context, null)
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return view.viewHolder
    }

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]
        (viewHolder as? FavCompetitionAndTeamViewHolder)?.view?.favCompetitionAndTeamUiItem = item
        viewHolder.itemView.setOnClickListener(ClickDispatcher(20, this, item))
    }

    /** Converts dp to whole pixels (truncated) for the given context's density. */
    fun dpToPx(context: Context, value: Int): Int =
        (value * context.resources.displayMetrics.density).toInt()
}

/**
 * Items are the same favourite when name and genre match (FavCompetitionAndTeamUi.equals); the
 * contents differ when the selection flag changed.
 */
class FavCompetitionAndTeamDiff : DiffUtil.ItemCallback<FavCompetitionAndTeamUi>() {
    override fun areItemsTheSame(oldItem: FavCompetitionAndTeamUi, newItem: FavCompetitionAndTeamUi) =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: FavCompetitionAndTeamUi, newItem: FavCompetitionAndTeamUi) =
        oldItem == newItem && oldItem.isSelected == newItem.isSelected && oldItem.logo == newItem.logo
}
