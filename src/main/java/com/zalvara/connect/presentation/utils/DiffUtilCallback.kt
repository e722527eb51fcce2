/*
 * Tells RecyclerView's DiffUtil which list items are the same entry and whether their content
 * changed. The comparison is chosen once, by the classId given at construction.
 */
package com.zalvara.connect.presentation.utils

import androidx.recyclerview.widget.DiffUtil

import com.zalvara.connect.domain.uiModel.event.ChannelUi
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideItemUi

// classId 0: plain equality, 1: tv guide items by channel id, other: channels and EPG entries by id
class DiffUtilCallback(val classId: Int) : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (classId) {
            0 -> oldItem == newItem
            // Items are matched by channel id only. Both casts throw if a list holds anything
            // other than TvGuideItemUi, and two entries with null channels count as the same.
            1 -> (oldItem as TvGuideItemUi).Channel?.id == (newItem as TvGuideItemUi).Channel?.id
            else -> {
                when (oldItem) {
                    is ChannelUi -> oldItem.id == (newItem as? ChannelUi)?.id
                    is EpgUi -> oldItem.Id == (newItem as? EpgUi)?.Id
                    else -> false
                }
            }
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (classId) {
            1 -> (oldItem as TvGuideItemUi) == (newItem as TvGuideItemUi)
            else -> oldItem == newItem
        }
    }
}
