package adapters

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.renvetro.ClickDispatcher
import app.viewholder.FavCompetitionAndTeamBottomViewHolder
import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavCompetitionAndTeamUi
import com.zalvara.connect.presentation.core.favorites.adapter.FavCompetitionAndTeamBottomView
import javax.inject.Inject

/**
 * The strip of picked favourites at the bottom of the selection screen: one logo per item. A tap
 * goes through ClickDispatcher kind 19 to onItemClick (the screen removes the item).
 */
class FavCompetitionHolder @Inject constructor() :
    BaseListAdapter<FavCompetitionAndTeamUi>(FavCompetitionAndTeamDiff()) {

    /** Called with the tapped item; set by the screen that shows the strip. */
    var onViewClick: ((FavCompetitionAndTeamUi) -> Unit)? = null

    /** What a tap on a logo runs (ClickDispatcher reads it at click time). */
    val onItemClick: ((FavCompetitionAndTeamUi) -> Unit)?
        get() = onViewClick

    override fun createItemViewHolder(
        context: Context,
        parentView: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder = FavCompetitionAndTeamBottomView(parentView.context, null).viewHolder

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]
        (viewHolder as? FavCompetitionAndTeamBottomViewHolder)?.view?.favCompetitionAndTeamUiBottomItem = item
        viewHolder.itemView.setOnClickListener(ClickDispatcher(19, this, item))
    }
}
