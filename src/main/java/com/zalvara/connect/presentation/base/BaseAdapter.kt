/*
 * Base RecyclerView adapter whose rows come from an AsyncListDiffer. submitList hands a new list
 * to the differ, which diffs it against the current one and reports the changes through the
 * callback below as notify calls. Subclasses implement only createView and bindView, and read
 * items by position from mDiffer or currentList.
 */
package com.zalvara.connect.presentation.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter(diffCallback: DiffUtil.ItemCallback<Any>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun createView(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder

    abstract fun bindView(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * Each diff result is forwarded unchanged to the matching notify method, so rows update only
     * where the lists differ.
     */
    val mDiffer: AsyncListDiffer<Any> = AsyncListDiffer(
        object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {
                notifyItemRangeInserted(position, count)
            }

            override fun onRemoved(position: Int, count: Int) {
                notifyItemRangeRemoved(position, count)
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                notifyItemMoved(fromPosition, toPosition)
            }

            override fun onChanged(position: Int, count: Int, payload: Any?) {
                notifyItemRangeChanged(position, count, payload)
            }
        }, AsyncDifferConfig.Builder(diffCallback).build()
    )

    /**
     * Final, so every subclass receives the parent's context and a LayoutInflater built from it.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context: Context = parent.context
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return createView(context, parent, inflater, viewType)
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindView(holder, position)
    }

    /** The list shown now, as the differ holds it (the subclasses' rows read it by position). */
    val currentList: List<Any>
        get() = mDiffer.currentList

    override fun getItemCount(): Int {
        return mDiffer.currentList.size
    }

    /**
     * A null list empties the adapter. Otherwise currentList and getItemCount change only once the
     * differ applies the diff.
     */
    open fun submitList(list: List<Any>?) {
        mDiffer.submitList(list)
    }
}
