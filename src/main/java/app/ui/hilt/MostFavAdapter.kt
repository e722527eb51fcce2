/*
 * Binds MostFavUi items into pick-list rows. Selected items show a border and their selection
 * order number, and clicks are forwarded to an optional selection callback.
 */
package app.ui.hilt

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zalvara.connect.presentation.databinding.ItemPickMostFavBinding

import com.zalvara.connect.domain.uiModel.favorites.most_fav.MostFavUi
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeInvisible
import com.zalvara.connect.extensions.makeMeVisible

class MostFavAdapter(callback: DiffUtil.ItemCallback<MostFavUi>) :
    BaseListAdapter<MostFavUi>(callback) {
    /**
     * Every createItemViewHolder call overwrites this, so it only refers to the most recently
     * inflated row.
     */
    lateinit var itemPickMostFavBinding: ItemPickMostFavBinding
    var selectionCallback: ((MostFavUi) -> Unit)? = null
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        var holder = holder as MostFavViewHolder
        var item = currentList[position]
        // Reads selectionCallback at click time, so a callback assigned after binding still
        // receives clicks; while it is null, clicks do nothing.
        var callback: (MostFavUi) -> Unit = { selectionCallback?.invoke(it) }
        holder.binding.run {
            ivCompetition.loadImageFromUrl(item?.logoPath)
            tvName.text = item?.name
            // A null item or a null flag counts as unselected.
            val isSelected = item?.isSelected ?: false
            if (isSelected) {
                border.makeMeVisible()
                tvSelectedOrder.makeMeVisible()
                tvSelectedOrder.text = item?.selectedCount.toString()
            } else {
                border.makeMeInvisible()
                tvSelectedOrder.makeMeGone()
            }
            root.setOnClickListener {
                callback(item)
            }
        }


    }

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflated without attaching to the parent, since RecyclerView attaches the row itself.
        itemPickMostFavBinding = ItemPickMostFavBinding.inflate(inflater, parent, false)
        return MostFavViewHolder(itemPickMostFavBinding)
    }
}
