/*
 * Lists recent search terms, each row showing the term's key and a remove button. Binding a row
 * attaches two RecentSearchClickHandler instances. A tap on the row goes to onRecentSearchClick
 * and a tap on remove goes to onRemoveClick, and both are read from the adapter at tap time.
 */
package app.search.adapters

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.databinding.ItemRecentSearchBinding
import app.search.handlers.SearchFragmentCallbacks
import com.zalvara.connect.domain.models.search.RecentSearchUi

class RecentSearchAdapter(diffCallback: DiffUtil.ItemCallback<Any>) :
    BaseListAdapter<Any>(diffCallback) {

    var onRecentSearchClick: SearchFragmentCallbacks? = null
    var onRemoveClick: SearchFragmentCallbacks? = null
    private lateinit var itemRecentSearchBinding: ItemRecentSearchBinding

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RecentSearchViewHolder
        // Every element of the submitted list must be a RecentSearchUi, or this cast fails.
        val item = getItem(position) as RecentSearchUi

        val onPreviousSearchClick = RecentSearchClickHandler(this, 0)
        // This local hides the onRemoveClick property for the rest of bindItem, so the remove
        // listener below calls the handler, and the handler then reads the property.
        val onRemoveClick = RecentSearchClickHandler(this, 1)

        with(viewHolder.binding) {
            tvRecentSearchItem.text = item.key

            searchRowCL.setOnClickListener {
                onPreviousSearchClick.invoke(item)
            }

            removeButton.setOnClickListener {
                onRemoveClick.invoke(item)
            }
        }
    }

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return RecentSearchViewHolder(
            ItemRecentSearchBinding.inflate(inflater, parent, false)
                .also { itemRecentSearchBinding = it }
        )
    }
}
