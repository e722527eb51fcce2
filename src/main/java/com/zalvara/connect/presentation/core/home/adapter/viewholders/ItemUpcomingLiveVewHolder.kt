/*
 * Sets up a rail of upcoming live items whose layout depends on the device class.
 */
package com.zalvara.connect.presentation.core.home.adapter.viewholders

import androidx.recyclerview.widget.GridLayoutManager

import com.zalvara.connect.extensions.gridHomeItemDecoration
import com.zalvara.connect.extensions.linearHomeItemDecoration
import com.zalvara.connect.extensions.setHorizontalLayoutManager
import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemRailsUpcomingBinding
import com.zalvara.connect.presentation.poster.vertical.adapter.LiveNowAdapter

import com.zalvara.connect.extensions.isTablet

class ItemUpcomingLiveVewHolder(val binding: ItemRailsUpcomingBinding) :
    BaseViewHolder(binding) {

    /**
     * One adapter per holder, reused on each bind.
     */
    val upcomingLiveAdapter = LiveNowAdapter(8)

    init {
        binding.btvPlayerRole.apply {
            adapter = upcomingLiveAdapter
            // Tablets get a horizontal rail with linear spacing. Other devices get a two-column
            // grid with grid spacing, so both the layout manager and the decoration change
            // together.
            if (itemView.context.isTablet()) {
                setHorizontalLayoutManager()
                linearHomeItemDecoration()
            } else {
                layoutManager = GridLayoutManager(this.context, 2)
                gridHomeItemDecoration()
            }
        }
    }
}
