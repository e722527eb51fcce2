/*
 * Shows upcoming live events grouped by day. Each row gets a header with the relative start time
 * of the day's first event, plus a nested adapter listing that day's items. Taps on nested items
 * are forwarded to the listener registered through setOnViewClickListener.
 */
package presentation.rails

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.databinding.ItemUpcomingLiveCategoryBinding
import com.zalvara.connect.R
import com.zalvara.connect.domain.models.rails.UpcomingLiveUiModel
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.getCurrentTime
import com.zalvara.connect.extensions.getRelativeTime
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.setMargins

class UpcomingLiveCategoryAdapter(
    callback: DiffUtil.ItemCallback<Any>
) : BaseListAdapter<Any>(callback) {

    lateinit var itemCategoryBinding: ItemUpcomingLiveCategoryBinding
    var onViewClick: ((CategoryUiItem) -> Unit)? = null
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as UpcomingLiveCategoryViewHolder).apply {
            val item = currentList[position] as UpcomingLiveUiModel
            // Reads the adapter property at tap time, so a listener registered after binding is
            // still reached. The qualifier is needed because this local name shadows the property.
            val onViewClick: (CategoryUiItem) -> Unit = {
                this@UpcomingLiveCategoryAdapter.onViewClick?.invoke(it)
            }
            binding.apply {
                btvHeader.setMargins(
                    top = R.dimen.margin19
                )
                clCategoryContainer.makeMeVisible()
                btvHeader.apply {
                    makeMeVisible()
                    // When there are no items or the first one has no start time, getRelativeTime
                    // receives a null time together with the updating and TBC strings.
                    text = getRelativeTime(
                        item.items?.firstOrNull()?.eventStartTime,
                        getCurrentTime(),
                        itemView.context.getString(R.string.updating),
                        itemView.context.getString(R.string.tbc)
                    )
                }
            }
            // The holder's nested adapter is reused across binds; only its list and its click
            // handler are replaced here.
            upcomingLiveHorizontalAdapter.submitList(item.items)
            upcomingLiveHorizontalAdapter.onItemClick = {
                onViewClick(it)
            }
        }
    }

    /** The rails screen submits its items grouped by day. */
    @JvmName("submitDays")
    fun submitList(days: List<UpcomingLiveUiModel>?) = super.submitList(days)

    fun setOnViewClickListener(listener: (CategoryUiItem) -> Unit) {
        onViewClick = listener
    }

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflates with an inflater taken from the parent's context rather than the one passed in.
        // The field keeps only the latest binding.
        itemCategoryBinding = ItemUpcomingLiveCategoryBinding.inflate(LayoutInflater.from(parent.context), parent)
        return UpcomingLiveCategoryViewHolder(itemCategoryBinding)
    }
}
