/*
 * Turns a list of items into poster rows, using one poster view type, chosen by classId, for every
 * row. createView builds that poster view and takes the holder it exposes. bindView later casts
 * the holder's itemView back to that type, reads the item at the position from the differ's
 * current list and hands it to the view. Both methods must map each classId to the same view,
 * since bindView assumes createView made it. Clicks report the bound item through onClick.
 */
package com.zalvara.connect.presentation.poster.vertical.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.domain.uiModel.competitions.competition.CompetitionItemUiModel
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.presentation.base.BaseAdapter
import com.zalvara.connect.presentation.poster.grid.CompetitionsGridPosterView
import com.zalvara.connect.presentation.poster.horizontal.LiveNowHorizontalPosterView
import com.zalvara.connect.presentation.poster.horizontal.OnAirHorizontalPosterView
import com.zalvara.connect.presentation.poster.horizontal.RecentlyLiveHorizontalPosterView
import com.zalvara.connect.presentation.poster.horizontal.UpcomingLiveHorizontalPosterView
import com.zalvara.connect.presentation.poster.vertical.LatestVideosView
import com.zalvara.connect.presentation.poster.vertical.LiveNowPosterView
import com.zalvara.connect.presentation.poster.vertical.RecentlyLiveView
import com.zalvara.connect.presentation.poster.vertical.UpcomingLiveGridPosterView
import com.zalvara.connect.presentation.utils.getDiffUtilCallBack

@Suppress("UNCHECKED_CAST")
// classId selects which poster view this adapter creates and binds.
class LiveNowAdapter(util: DiffUtil.ItemCallback<Any>, private val classId: Int) : BaseAdapter(util) {
    /**
     * Builds the adapter with the item callback from getDiffUtilCallBack, so callers only choose
     * the poster kind.
     */
    constructor(classId: Int) : this(util = getDiffUtilCallBack(), classId = classId)
    /**
     * Read only when a click happens, not at bind time, so it can be set or replaced after rows
     * are bound; while it is null, clicks do nothing.
     */
    var onClick: ((Any) -> Unit)? = null

    /**
     * Each call sets a new click listener, replacing the one left on a recycled view, so the
     * lambda reports the item now at this position. The item casts are not checked against the
     * list: with classId 1 every item must be a CompetitionItemUiModel, and with any other classId
     * a CategoryUiItem, or the cast throws.
     */
    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        when(classId) {
            0 -> {
                // A hard cast, which throws if the itemView is not this poster type.
                val viewHolder = holder.itemView as LiveNowPosterView
                val item = mDiffer.currentList[position] as CategoryUiItem
                viewHolder.categoryItem = item
                viewHolder.setOnClickListener {
                    onClick?.invoke(item)
                }
            }

            1 -> {
                // A safe cast: if the itemView is another type, the item is not shown, yet the
                // click listener is still set on the itemView.
                val viewHolder = holder.itemView as? CompetitionsGridPosterView
                val item = mDiffer.currentList[position] as CompetitionItemUiModel
                viewHolder?.competitionItem = item
                holder.itemView.setOnClickListener {
                    onClick?.invoke(item)
                }
            }
            2 -> {
                val viewHolder = holder.itemView as? LiveNowHorizontalPosterView
                val item = mDiffer.currentList[position] as CategoryUiItem
                viewHolder?.categoryItem = item
                holder.itemView.setOnClickListener {
                    onClick?.invoke(item)
                }
            }

            3 -> {
                val viewHolder = holder.itemView as? OnAirHorizontalPosterView
                val item = mDiffer.currentList[position] as CategoryUiItem
                viewHolder?.categoryItem = item
                // The poster's content area passes its clicks on to the poster itself, so the
                // whole item reports the item.
                holder.itemView.setOnClickListener {
                    onClick?.invoke(item)
                }
            }

            4 -> {
                val viewHolder = holder.itemView as? RecentlyLiveHorizontalPosterView
                val item = mDiffer.currentList[position] as CategoryUiItem
                viewHolder?.categoryItem = item
                holder.itemView.setOnClickListener {
                    onClick?.invoke(item)
                }
            }

            5 -> {
                val viewHolder = holder.itemView as? UpcomingLiveHorizontalPosterView
                val item = mDiffer.currentList[position] as CategoryUiItem
                viewHolder?.categoryItem = item
                holder.itemView.setOnClickListener {
                    onClick?.invoke(item)
                }
            }

            6 -> {
                val viewHolder = holder.itemView as LatestVideosView
                val item = mDiffer.currentList[position] as CategoryUiItem
                viewHolder.categoryItem = item
                viewHolder.setOnClickListener {
                    onClick?.invoke(item)
                }
            }

            7 -> {
                val viewHolder = holder.itemView as RecentlyLiveView
                val item = mDiffer.currentList[position] as CategoryUiItem
                viewHolder.categoryItem = item
                viewHolder.setOnClickListener {
                    onClick?.invoke(item)
                }
            }

            else -> {
                // Any classId outside 0 to 7, such as -1 or 8, lands here, matching the else
                // branch in createView.
                val viewHolder = holder.itemView as UpcomingLiveGridPosterView
                val item = mDiffer.currentList[position] as CategoryUiItem
                viewHolder.categoryItem = item
                viewHolder.setOnClickListener {
                    onClick?.invoke(item)
                }
            }
        }
    }

    /**
     * viewType is ignored, so every row in one adapter gets the same poster view; for example,
     * classId 4 always yields a RecentlyLiveHorizontalPosterView. The views are built from
     * parent.context rather than the context parameter.
     */
    override fun createView(context: Context, parent: ViewGroup, inflater: LayoutInflater, viewType: Int): RecyclerView.ViewHolder {
        return  when(classId) {
            0 -> LiveNowPosterView(parent.context, null).viewHolder
            1 -> CompetitionsGridPosterView(parent.context, null).viewHolder
            2 -> LiveNowHorizontalPosterView(parent.context, null).getViewHolder()
            3 -> OnAirHorizontalPosterView(parent.context, null).getViewHolder()
            4 -> RecentlyLiveHorizontalPosterView(parent.context, null).getViewHolder()
            5 -> UpcomingLiveHorizontalPosterView(parent.context, null).viewHolder
            6 -> LatestVideosView(parent.context, null).viewHolder
            7 -> RecentlyLiveView(parent.context, null).viewHolder
            else -> UpcomingLiveGridPosterView(parent.context, null).viewHolder
        }
    }
}
