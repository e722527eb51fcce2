package com.zalvara.connect.presentation.player.base.eventPage.adapter.related

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.extensions.linearHomeItemDecoration
import com.zalvara.connect.extensions.setHorizontalLayoutManager
import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemLineUpBinding
import com.zalvara.connect.presentation.poster.vertical.adapter.LiveNowAdapter

class ItemRelatedMenuRecentlyLiveViewHolder constructor(val binding: ItemLineUpBinding) :
    BaseViewHolder(binding) {
    val recentlyLiveAdapter =
        LiveNowAdapter(7)

    /**
     * Only sets up the list. There is no bind method here, so data reaches recentlyLiveAdapter
     * from outside this class.
     */
    init {
        (binding.btvPlayerRole as RecyclerView).adapter = recentlyLiveAdapter
        (binding.btvPlayerRole as RecyclerView).linearHomeItemDecoration()
        (binding.btvPlayerRole as RecyclerView).setHorizontalLayoutManager()
    }

}
