/*
 * Builds a horizontal row of videos from an ItemLineUpBinding: btvPlayerRole serves as a
 * RecyclerView with one LiveNowAdapter(6), btvHeader shows the menu name, and btvNumber opens
 * see-all. Each bind shows btvNumber and makes the divider transparent, but leaves ivUniform
 * alone.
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

class ItemRelatedMenuVodViewHolder constructor(val binding: ItemLineUpBinding) :
    BaseViewHolder(binding) {
    val latestVideosAdapter = LiveNowAdapter(6)

    init {
        (binding.btvPlayerRole as RecyclerView).linearHomeItemDecoration()
        (binding.btvPlayerRole as RecyclerView).setHorizontalLayoutManager()
        (binding.btvPlayerRole as RecyclerView).adapter = latestVideosAdapter
    }

    /**
     * The parameter order differs from the sibling holders: onSeeAllClick comes before onClick, so
     * callers passing arguments by position must follow it.
     */
    fun bindData(
        data: RelatedMenuUi,
        onSeeAllClick: ((RelatedMenuUi) -> Unit)?,
        onClick: ((Any?) -> Unit)?
    ) {
        (binding.btvHeader as BeinTextView).text = data.name
        binding.btvNumber.makeMeVisible()
        binding.beinLineUpDivider.setBackgroundColor(
            ContextCompat.getColor(
                binding.beinLineUpDividerMatchParent.context,
                R.color.transparent
            )
        )
        val item = data.data
        val items = item?.items
        // When data or its items is null, submitList receives null.
        latestVideosAdapter.submitList(items)
        // This is replaced on each bind, so taps go only to the latest onClick.
        latestVideosAdapter.onClick = {
            onClick?.invoke(it)
        }
        binding.btvNumber.setOnClickListener {
            onSeeAllClick?.invoke(data)
        }
    }
}
