/*
 * Shows CategoryUiItem entries as OnAirPosterView posters. Each bind sets the item, attaches a
 * ClickDispatcher with the code 16, and wires the poster's liveSlot and nextSlot to
 * EpgCallbackRelay instances. Those relays forward EPG callbacks to onEpgPrimary or
 * onEpgSecondary.
 */
package app.home.posters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import activity.BaseListAdapter
import callbacks.CallbackDispatcher
import app.renvetro.ClickDispatcher
import app.poster.OnAirPosterViewHolder
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.presentation.poster.vertical.OnAirPosterView

class OnAirAdapter(
    diffCallback: DiffUtil.ItemCallback<CategoryUiItem>,
) : BaseListAdapter<CategoryUiItem>(
    diffCallback = diffCallback,
) {
    var onItemClick: CallbackDispatcher? = null
    var onEpgPrimary: CallbackDispatcher? = null
    var onEpgSecondary: CallbackDispatcher? = null

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int,
    ) = OnAirPosterView(parent.context).viewHolder

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // A hard cast, so the holder has to come from OnAirPosterView or binding fails.
        val posterHolder = holder as OnAirPosterViewHolder
        val item = currentList[position]
        posterHolder.poster.apply {
            categoryItem = item
            setOnClickListener(ClickDispatcher(16, this@OnAirAdapter, item))
            // Kind 0 goes to onEpgPrimary and kind 1 to onEpgSecondary. The relay reads the
            // handler field only when it is invoked, so a handler assigned after binding is still
            // used.
            liveSlot = EpgCallbackRelay(this@OnAirAdapter, 0)
            nextSlot = EpgCallbackRelay(this@OnAirAdapter, 1)
        }
    }
}
