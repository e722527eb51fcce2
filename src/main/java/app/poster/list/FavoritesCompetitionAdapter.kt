/*
 * Shows favorite menu items as horizontal competition posters in a list adapter whose diff
 * callback comes from the caller. Each holder gets its own newly built poster view. On bind, the
 * item at the position goes to that poster, and a tap on the row passes the same item to
 * menuListener.
 */
package app.poster.list

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import callbacks.CallbackDispatcher
import app.poster.holders.FavoritesCompetitionPosterViewHolder
import com.zalvara.connect.domain.uiModel.favorites.menu.FavoriteMenuItemUi
import com.zalvara.connect.presentation.poster.horizontal.FavoritesCompetitionPosterView

class FavoritesCompetitionAdapter(
    callback: DiffUtil.ItemCallback<FavoriteMenuItemUi>
) : BaseListAdapter<FavoriteMenuItemUi>(callback) {

    /**
     * Looked up at tap time, so while it is null, taps on rows are ignored.
     */
    var menuListener: CallbackDispatcher? =null



    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val view = FavoritesCompetitionPosterView(parent.context, null)
        return view.viewHolder
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val posterHolder = (holder as? FavoritesCompetitionPosterViewHolder)
        val castedItem = currentList[position]


        posterHolder?.view?.favoriteMenuItemUi = castedItem

        // Replaced on each bind because holders are reused: the lambda captures this position's
        // item, so a recycled row never reports the item it showed before.
        holder.itemView.setOnClickListener {
            (menuListener)?.invoke(castedItem)
        }

    }


}
