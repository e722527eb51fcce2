/*
 * Shows teams as a grid of poster views, handing each bound item to its poster and giving its row
 * a click listener built from code 13, this adapter and the item.
 */
package app.epg

import R.CallbackDispatcher
import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.subscription.ClickActionListener
import app.viewholder.TeamsGridPosterViewHolder
import com.zalvara.connect.domain.uiModel.content.teams.TeamsUiItem
import com.zalvara.connect.presentation.poster.grid.TeamsGridPosterView

class TeamsGridAdapter(itemCallback: DiffUtil.ItemCallback<TeamsUiItem>) : BaseListAdapter<TeamsUiItem>(itemCallback) {


    lateinit var callbackDispatcher: CallbackDispatcher

    /** Told of a tapped team (ClickActionListener 13); unset, taps do nothing. */
    var itemClickListener: ((TeamsUiItem) -> Unit)? = null

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]
        (holder as? TeamsGridPosterViewHolder )?.posterView?.teamsUiItem = item
        holder.itemView.setOnClickListener(
            ClickActionListener(
                13,
                this,
                item
            )
        )
    }

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        layoutInflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // The poster view is built with the parent's context and supplies its own holder, so
        // layoutInflater and viewType are not used.
        return TeamsGridPosterView(parent.context, null).viewHolder

    }



}
