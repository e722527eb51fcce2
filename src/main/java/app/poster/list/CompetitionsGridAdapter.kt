/*
 * Binds competition items to grid poster views in a list adapter whose diff callback comes from
 * the caller. createItemViewHolder builds a new poster view for each holder and returns the holder
 * that view exposes. bindItem sets the item at the position on that holder's poster. It also wires
 * a tap on the row to onItemClick, which callers can assign directly or through
 * setOnViewClickListener.
 */
package app.poster.list

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.viewholder.CompetitionsGridPosterViewHolder
import com.zalvara.connect.domain.uiModel.competitions.competition.CompetitionItemUiModel
import com.zalvara.connect.presentation.poster.grid.CompetitionsGridPosterView

class CompetitionsGridAdapter(callback: DiffUtil.ItemCallback<CompetitionItemUiModel>) : BaseListAdapter<CompetitionItemUiModel>(callback) {

    /**
     * Read only when a row is tapped, not when it is bound, so a listener set after binding still
     * reaches rows already on screen. While it is null, taps do nothing.
     */
    var onItemClick:((CompetitionItemUiModel)->Unit)?=null
    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val view= CompetitionsGridPosterView(parent.context, null)
        return view.viewHolder
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of another type yields null here; its poster is left unset, but the tap
        // listener below is still attached.
        val posterHolder=(holder as? CompetitionsGridPosterViewHolder)
        val castedItem = currentList[position]


        posterHolder?.posterView?.competitionItem=castedItem

        holder.itemView.setOnClickListener {
            onItemClick?.invoke(castedItem)
        }
    }

    /** The rails screen's click hook: the same callback as [onItemClick]. */
    fun setOnViewClickListener(listener: (CompetitionItemUiModel) -> Unit) {
        onItemClick = listener
    }
}
