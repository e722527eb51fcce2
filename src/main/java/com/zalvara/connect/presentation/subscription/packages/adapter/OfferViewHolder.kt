/*
 * Holds one offer row's views and gives each holder its own nested vertical list, backed by a
 * TeamsAdapter created once and reused, into which OfferAdapter submits an offer's plan includes
 * on every bind.
 */
package com.zalvara.connect.presentation.subscription.packages.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.competition.adapter.TeamsAdapter
import com.zalvara.connect.presentation.databinding.ItemShowcaseBinding

class OfferViewHolder(
    val binding: ItemShowcaseBinding,
) : BaseViewHolder(binding) {

    val planIncludeAdapter = TeamsAdapter()

    init {
        (binding.btvSubtitle as RecyclerView).setVerticalLayoutManager()
        (binding.btvSubtitle as RecyclerView).adapter = planIncludeAdapter
    }

}
