/*
 * Makes onCreateViewHolder and onBindViewHolder final and forwards them to createItemViewHolder
 * and bindItem. Subclasses receive the parent's context and a LayoutInflater built from it. The
 * diff callback given to the constructor decides item and content equality when a new list is
 * submitted.
 */
package activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) : ListAdapter<T,
        RecyclerView.ViewHolder>(diffCallback) {

    /**
     * bindItem receives a position rather than an item, so subclasses look the item up with
     * getItem(position).
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Override [createItemViewHolder] that has this signature instead.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        return createItemViewHolder(context, parent, inflater, viewType)
    }

    abstract fun createItemViewHolder(
        context: Context, parentView: ViewGroup, inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder

    abstract fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int)
}
