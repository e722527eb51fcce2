/*
 * Builds a horizontal row from an ItemLineUpBinding: btvPlayerRole serves as a RecyclerView with
 * one LiveNowAdapter(8), btvHeader shows the menu name, and btvNumber opens see-all. init wires up
 * the list once, and bindData runs on each bind to show btvNumber, make the divider transparent
 * and replace items and callbacks, leaving ivUniform alone.
 */
package com.zalvara.connect.presentation.player.base.eventPage.adapter.related

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.apac.R
import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi
import com.zalvara.connect.extensions.linearHomeItemDecoration
import com.zalvara.connect.extensions.setHorizontalLayoutManager
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemLineUpBinding
import com.zalvara.connect.presentation.poster.vertical.adapter.LiveNowAdapter
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView

class ItemRelatedUpcomingLiveVewHolder constructor(val binding: ItemLineUpBinding) :
    BaseViewHolder(binding) {
    val upcomingLiveAdapter=LiveNowAdapter(8)

    init {
        (binding.btvPlayerRole as RecyclerView).adapter=upcomingLiveAdapter
        (binding.btvPlayerRole as RecyclerView).linearHomeItemDecoration()
        (binding.btvPlayerRole as RecyclerView).setHorizontalLayoutManager()
    }

    fun bindData(
        data: RelatedMenuUi,
        onClick: ((Any?) -> Unit)?,
        onSeeAll: ((RelatedMenuUi) -> Unit)?,
    ) {
        (binding.btvHeader as BeinTextView).text=data.name
        binding.btvNumber.makeMeVisible()
        binding.beinLineUpDivider.setBackgroundColor(ContextCompat.getColor(binding.beinLineUpDividerMatchParent.context,R.color.transparent))
        val item = data.data
        val items = item?.items
        // When data or its items is null, submitList receives null.
        upcomingLiveAdapter.submitList(items)
        upcomingLiveAdapter.onClick={
            onClick?.invoke(it)
        }
        // A tap passes the whole RelatedMenuUi, not a single item, to onSeeAll, and a null
        // onSeeAll makes the tap do nothing.
        binding.btvNumber.setOnClickListener {
            onSeeAll?.invoke(data)
        }
    }
}
