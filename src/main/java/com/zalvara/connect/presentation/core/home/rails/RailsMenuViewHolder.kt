/*
 * Holds a filter item binding for the rails menu and adds no behavior.
 */
package com.zalvara.connect.presentation.core.home.rails

import app.binding.FilterItemBinding

import com.zalvara.connect.presentation.base.BaseViewHolder

class RailsMenuViewHolder(val binding: FilterItemBinding) : BaseViewHolder(binding) {
}
