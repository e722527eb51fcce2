/*
 * Binds AboutModel rows into a RecyclerView through BaseListAdapter. createItemViewHolder inflates
 * a row, checks that its three required child views exist and wraps the binding in an
 * AboutViewHolder. bindItem then fills that holder with the item at a position, including whether
 * it is the last row, and gives it a CallbackDispatcher built around this adapter so row clicks
 * route back here.
 */
package account.about

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zalvara.connect.presentation.databinding.ItemAboutBinding
import com.zalvara.connect.presentation.utils.custom_views.BeinDivider
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView
import R.CallbackDispatcher

class AboutAdapter(callback: DiffUtil.ItemCallback<AboutModel>) :
    BaseListAdapter<AboutModel>(callback) {

    /**
     * Reassigned on every createItemViewHolder call, so it holds only the binding of the most
     * recently created row.
     */
    lateinit var itemAboutBinding: ItemAboutBinding
    var clickAction: CallbackDispatcher? = null
    /**
     * Overwritten on each bindItem, so it reflects the most recently bound position, not any fixed
     * row.
     */
    var isLastItem: Boolean = false

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // Example: with 4 items in currentList, only position 3 yields true.
        val isLast = position == this.currentList.size - 1
        this.isLastItem = isLast
        (holder as AboutViewHolder).apply {
            val dataItem = this@AboutAdapter.getItem(position)
            setData(dataItem, isLast = isLast, clickAction = CallbackDispatcher(this@AboutAdapter, 19))
        }
    }

    override fun createItemViewHolder(
        mContext: Context,
        parentView: ViewGroup,
        layoutInflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(2131558593, parentView, false)
        // Updated before each lookup so that, when a lookup returns null, the thrown message names
        // the first child that was missing.
        var missingId = 2131361999
        val divider = ViewBindings.findChildViewById<BeinDivider>(view, 2131361999)
        if (divider != null) {
            missingId = 2131362138
            val firstTextView = ViewBindings.findChildViewById<BeinTextView>(view, 2131362138)
            if (firstTextView != null) {
                missingId = 2131362142
                val secondTextView = ViewBindings.findChildViewById<BeinTextView>(view, 2131362142)
                if (secondTextView != null) {
                    val layout = view as LinearLayout
                    itemAboutBinding = ItemAboutBinding.bind(view)
                    return AboutViewHolder(itemAboutBinding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


}
