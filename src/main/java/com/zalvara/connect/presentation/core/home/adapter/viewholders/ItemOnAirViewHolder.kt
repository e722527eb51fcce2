/*
 * Sets up a horizontal rail of on-air items, with the adapter attached to the binding's list when
 * the holder is built.
 */
package com.zalvara.connect.presentation.core.home.adapter.viewholders

import com.zalvara.connect.extensions.linearHomeItemDecoration
import com.zalvara.connect.extensions.setHorizontalLayoutManager
import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemRailsUpcomingBinding
import com.zalvara.connect.presentation.poster.vertical.adapter.OnAirAdapter
import com.zalvara.connect.presentation.utils.getDiffUtilCallBack

class ItemOnAirViewHolder(val binding: ItemRailsUpcomingBinding) : BaseViewHolder(binding) {

    /**
     * Public, so a binder can push data into it. The holder keeps one adapter for its whole life.
     */
    val onAirAdapter = OnAirAdapter(getDiffUtilCallBack(), 0)

    init {
        binding.btvPlayerRole.apply {
            adapter = onAirAdapter
            setHorizontalLayoutManager()
            linearHomeItemDecoration()
        }
    }
}
