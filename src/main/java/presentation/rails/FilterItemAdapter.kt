/*
 * Binds filter chips in a list. Each row shows a filter's display name with each word capitalized,
 * reports taps through onViewClick, and uses a semibold font to mark the active filter.
 * selectedFilter decides the rule: while it is null the first row is emphasized, otherwise the
 * rows whose isSelected is true are. Holders are built by hand from the item_filter layout.
 */
package presentation.rails

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.FilterItemBinding
import app.navigation.rails.FilterViewHolder
import app.navigation.rails.RailsItemActions
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.rails.FilterItemUi
import com.zalvara.connect.extensions.capitalizeEachWord
import com.zalvara.connect.extensions.setCustomFont
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView

class FilterItemAdapter(callback: DiffUtil.ItemCallback<Any>) :
    BaseListAdapter<Any>(callback) {

    lateinit var itemFilter: FilterItemBinding
    lateinit var binding: RailsItemActions
    /**
     * Null means no filter is chosen. bindItem reads it on every bind, so a change only shows on
     * rows bound afterwards.
     */
    var selectedFilter: String? = null
    var onViewClick: ((FilterItemUi) -> Unit)? = null

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FilterViewHolder).apply {
            val item = currentList[position] as FilterItemUi
            val noFilterSelected = selectedFilter == null
            // Must be qualified with the adapter: inside the holder's apply, a plain `binding`
            // resolves to the holder's view binding, not the adapter's click listener.
            val callback: (FilterItemUi, FilterViewHolder) -> Unit = { filter, _ ->
                this@FilterItemAdapter.onViewClick?.invoke(filter)
            }
            binding.apply {
                btvFilter.apply {
                    text = item.displayName?.capitalizeEachWord()
                }
            }
            binding.container.setOnClickListener {
                callback(item, this)
            }
            // Both branches set a font, so a recycled row never keeps the weight of its previous
            // item. Example: with selectedFilter null, row 0 is semibold and row 3 is regular;
            // once selectedFilter is set, a row whose isSelected is null or false is regular, even
            // at position 0.
            binding.btvFilter.apply {
                if (noFilterSelected) {
                    if (position == 0) {
                        setCustomFont(itemView.context, R.font.inter_semibold)
                    } else {
                        setCustomFont(itemView.context, R.font.inter_regular)
                    }
                } else {
                    if (item.isSelected == true) {
                        setCustomFont(itemView.context, R.font.inter_semibold)
                    } else {
                        setCustomFont(itemView.context, R.font.inter_regular)
                    }
                }
            }
        }
    }

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_filter, parent, false)
        // Fails at once, naming the resource, if the inflated layout has no btvFilter child.
        val btvFilter = ViewBindings.findChildViewById<BeinTextView>(view, R.id.btvFilter)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btvFilter)
            )
        val root = view as FrameLayout
        // The field is overwritten on each call, so it holds only the most recently created row
        // binding.
        itemFilter = FilterItemBinding(root, btvFilter, root, 11)
        return FilterViewHolder(itemFilter)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun setOnViewClickListener(listener: (FilterItemUi) -> Unit) {
        onViewClick = listener
    }

    /**
     * Passes the parent a new copy of the list, so resubmitting the same mutated instance still
     * reaches it as a different object.
     */
    override fun submitList(list: List<Any?>?) {
        super.submitList(list?.toList())
    }
}
