package com.zalvara.connect.presentation.player.base.eventPage.adapter.thisSeason

import android.view.View
import com.zalvara.connect.domain.models.sportbilly.standings.SportBillyStandingItem
import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemThisSeasonBinding

/**
 * One standings row: the figure's name between the home and away values; the last row drops its
 * divider.
 */
class ThisSeasonViewHolder(val binding: ItemThisSeasonBinding) : BaseViewHolder(binding) {

    fun bind(item: SportBillyStandingItem, isLastItem: Boolean) {
        binding.tvStandingName.text = item.name
        binding.tvHomeTeamValue.text = item.homeTeamValue
        binding.tvAwayTeamValue.text = item.awayTeamValue
        binding.divider.visibility = if (isLastItem) View.GONE else View.VISIBLE
    }
}
