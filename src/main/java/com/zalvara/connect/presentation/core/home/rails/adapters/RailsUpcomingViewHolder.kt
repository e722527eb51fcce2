/*
 * Sets up a view holder whose list, btvPlayerRole, shows upcoming live items stacked vertically
 * through a LiveNowAdapter. All setup runs once in init: it creates the adapter, adds spacing and
 * divider decorations and a vertical layout manager, clears backgrounds on tablets and fixes the
 * header text size.
 */
package com.zalvara.connect.presentation.core.home.rails.adapters

import android.util.TypedValue
import com.zalvara.connect.extensions.railsVerticalItemDecoration
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemRailsUpcomingBinding
import com.zalvara.connect.presentation.poster.vertical.adapter.LiveNowAdapter
import com.zalvara.connect.presentation.utils.custom_views.BeinDividerItemDecorator
import com.zalvara.connect.extensions.isTablet

class RailsUpcomingViewHolder(
    val binding: ItemRailsUpcomingBinding
) : BaseViewHolder(binding) {

    /**
     * Public so code outside this holder can reach the adapter that init attaches to
     * btvPlayerRole.
     */
    lateinit var upcomingLiveHorizontalAdapter: LiveNowAdapter

    init {
        if (!::upcomingLiveHorizontalAdapter.isInitialized) {
            upcomingLiveHorizontalAdapter = LiveNowAdapter(classId = 5)
        }
        binding.btvPlayerRole.railsVerticalItemDecoration(withEdges = true)
        binding.btvPlayerRole.setVerticalLayoutManager()
        binding.btvPlayerRole.addItemDecoration(
            BeinDividerItemDecorator(1, binding.btvPlayerRole.context, true)
        )
        // Tablets show the rail without its own backgrounds
        if (binding.rootView.context.isTablet()) {
            // Color 0 is fully transparent ARGB, so the parent's background shows through.
            binding.btvPlayerRole.setBackgroundColor(0)
            binding.beinLineUpDivider.setBackgroundColor(0)
            binding.beinLineUpDividerMatchParent.setBackgroundColor(0)
            binding.btvHeader.setBackgroundColor(0)
            binding.btvPlayerName.setBackgroundColor(0)
        }
        binding.btvPlayerRole.adapter = upcomingLiveHorizontalAdapter
        // The size is in scaled pixels, so it follows the user's font scale and replaces any size
        // set in the layout.
        binding.btvHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
    }


}
