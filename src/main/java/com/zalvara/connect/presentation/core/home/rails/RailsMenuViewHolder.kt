package com.zalvara.connect.presentation.core.home.rails

import androidx.navigation.NavArgsLazy

import com.zalvara.connect.presentation.base.BaseViewHolder

/**
 * This adds nothing beyond BaseViewHolder, and the given binding is passed straight through.
 */
class RailsMenuViewHolder(val binding: NavArgsLazy) : BaseViewHolder(binding) {
}
