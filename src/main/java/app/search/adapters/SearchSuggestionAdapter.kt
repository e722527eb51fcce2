/*
 * Lists plain text search suggestions. Each row's label shows the suggestion string, and a tap on
 * the row's footer passes that string to onSuggestionClick. The callback is read at tap time, so
 * it can be set after rows are bound, and while it is null, taps are ignored.
 */
package app.search.adapters

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.databinding.ItemSearchSuggestionBinding
import app.search.handlers.SearchFragmentCallbacks

class SearchSuggestionAdapter(diffCallback: DiffUtil.ItemCallback<Any>) :
    BaseListAdapter<Any>(diffCallback) {

    var onSuggestionClick: SearchFragmentCallbacks? = null
    private lateinit var itemSearchSuggestionBinding: ItemSearchSuggestionBinding

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SearchSuggestionViewHolder
        // Every element of the submitted list must be a String, or this cast fails.
        val item = getItem(position) as String

        val onClick: (String) -> Unit = {
            onSuggestionClick?.invoke(it)
        }

        with(viewHolder.binding) {
            label.text = item

            // Rebinding the holder replaces this listener with one for the new string.
            footer.setOnClickListener {
                onClick(item)
            }

        }

    }

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return SearchSuggestionViewHolder(
            ItemSearchSuggestionBinding.inflate(inflater, parent, false)
                .also { itemSearchSuggestionBinding = it }
        )
    }
}
