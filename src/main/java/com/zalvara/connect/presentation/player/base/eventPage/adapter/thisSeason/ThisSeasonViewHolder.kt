package com.zalvara.connect.presentation.player.base.eventPage.adapter.thisSeason

import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemThisSeasonBinding

/**
 * Hands the binding straight to BaseViewHolder and adds no members.
 */
class ThisSeasonViewHolder(val binding: ItemThisSeasonBinding) : BaseViewHolder(binding)
