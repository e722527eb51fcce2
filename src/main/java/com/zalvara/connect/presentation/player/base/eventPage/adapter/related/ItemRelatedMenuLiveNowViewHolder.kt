/*
 * Turns an ItemLineUpBinding into a horizontal row of related items: btvPlayerRole serves as a
 * RecyclerView with one LiveNowAdapter, btvHeader shows the menu name and btvNumber opens see-all.
 * init wires up the list once, and bindData runs on each bind to show btvNumber and ivUniform,
 * make the divider transparent and swap in new items and callbacks.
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

class ItemRelatedMenuLiveNowViewHolder constructor(val binding: ItemLineUpBinding) :
    BaseViewHolder(binding) {
    val liveNowAdapter = LiveNowAdapter(0)

    init {
        (binding.btvPlayerRole as RecyclerView).adapter = liveNowAdapter
        (binding.btvPlayerRole as RecyclerView).setHorizontalLayoutManager()
        (binding.btvPlayerRole as RecyclerView).linearHomeItemDecoration()
    }

    fun bindData(
        data: RelatedMenuUi,
        onClick: ((Any?) -> Unit)?,
        onSeeAllClick: ((RelatedMenuUi) -> Unit)?
    ) {
        (binding.btvHeader as BeinTextView).text = data.name
        binding.btvNumber.makeMeVisible()
        binding.ivUniform.makeMeVisible()
        binding.beinLineUpDivider.setBackgroundColor(
            ContextCompat.getColor(
                binding.beinLineUpDividerMatchParent.context,
                R.color.transparent
            )
        )
        // When data or its items is null, submitList receives null.
        val item = data.data
        val items = item?.items
        liveNowAdapter.submitList(items)
        // This is replaced on every bind, so taps reach only the latest onClick, and a null
        // onClick makes taps do nothing.
        liveNowAdapter.onClick = {
            onClick?.invoke(it)
        }
        binding.btvNumber.setOnClickListener {
            onSeeAllClick?.invoke(data)
        }
    }


}
