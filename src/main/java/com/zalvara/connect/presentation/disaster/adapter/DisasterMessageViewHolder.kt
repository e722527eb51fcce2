/*
 * Fills one country row from an AvailableCountry: the name as text and content description, a flag
 * image from the country code, and a background colour that marks the selected row. A tap moves
 * the adapter's single selection to this row and then reports the country to the optional
 * callback.
 */
package com.zalvara.connect.presentation.disaster.adapter

import androidx.core.content.ContextCompat
import com.zalvara.connect.apac.R
import com.zalvara.connect.domain.models.init.AvailableCountry
import com.zalvara.connect.extensions.loadCircleImageFromRaw
import com.zalvara.connect.presentation.Splash.country.SelectCountryAdapter
import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemSelectCountryBinding
import com.zalvara.connect.presentation.utils.getCountryFlagByCode

/**
 * A country row of the disaster message screen: the same row as the country selection, tapped to
 * pick the country whose fallback channels are shown.
 */
class DisasterMessageViewHolder(val binding: ItemSelectCountryBinding) : BaseViewHolder(binding) {
    fun bindCountry(
        dataModel: AvailableCountry,
        isSelected: Boolean = false,
        adapter: SelectCountryAdapter,
        onClick: ((model: AvailableCountry) -> Unit)? = null
    ) {
        binding.tvCountry.text = dataModel.Name
        binding.root.contentDescription = dataModel.Name
        binding.ivCountry.loadCircleImageFromRaw(getCountryFlagByCode(dataModel.Code.toString()))
        val colour = if (isSelected) R.color.bg_dark_purple else R.color.application_background_middle_dark
        binding.container.setBackgroundColor(ContextCompat.getColor(binding.root.context, colour))
        binding.root.setOnClickListener {
            // The old row is refreshed before selectedPosition is overwritten, since afterwards
            // its position is lost and it would keep the selected colour. The new position is read
            // at tap time, so it follows the row after list changes.
            adapter.notifyItemChanged(adapter.selectedPosition)
            adapter.selectedPosition = bindingAdapterPosition
            adapter.notifyItemChanged(adapter.selectedPosition)
            onClick?.invoke(dataModel)
        }
    }
}
