/*
 * Builds the same kind of row as the live-now holder but with LiveNowAdapter(7): btvPlayerRole
 * hosts the list, btvHeader shows the menu name, and a tap on btvNumber passes the whole menu to
 * onSeeAllClick. Unlike its siblings, bindData leaves btvNumber's visibility and the divider
 * colour unchanged.
 */
package com.zalvara.connect.presentation.player.base.eventPage.adapter.related

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi
import com.zalvara.connect.extensions.linearHomeItemDecoration
import com.zalvara.connect.extensions.setHorizontalLayoutManager
import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemLineUpBinding
import com.zalvara.connect.presentation.poster.vertical.adapter.LiveNowAdapter
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView

class ItemRelatedMenuRecentlyLiveViewHolder constructor(val binding: ItemLineUpBinding) :
    BaseViewHolder(binding) {
    val recentlyLiveAdapter =
        LiveNowAdapter(7)

    /**
     * Only sets up the list; bindData fills it.
     */
    init {
        (binding.btvPlayerRole as RecyclerView).adapter = recentlyLiveAdapter
        (binding.btvPlayerRole as RecyclerView).linearHomeItemDecoration()
        (binding.btvPlayerRole as RecyclerView).setHorizontalLayoutManager()
    }

    /** Menu type 5 (recently live): the menu's name over its videos, as the live-now row. */
    fun bindData(
        data: RelatedMenuUi,
        onClick: ((Any?) -> Unit)?,
        onSeeAllClick: ((RelatedMenuUi) -> Unit)?
    ) {
        (binding.btvHeader as BeinTextView).text = data.name
        // When data or its items is null, submitList receives null, and each bind replaces the
        // list.
        recentlyLiveAdapter.submitList(data.data?.items)
        // Rebinding replaces the click handler, so only the latest onClick receives taps.
        recentlyLiveAdapter.onClick = {
            onClick?.invoke(it)
        }
        binding.btvNumber.setOnClickListener {
            onSeeAllClick?.invoke(data)
        }
    }
}
