/*
 * Fills one country row with the name, the flag image and a background colour for selected or
 * unselected, and handles clicks on it. Selection lives in the adapter's selectedPosition. This
 * holder reads it through isSelected and updates it on click.
 */
package com.zalvara.connect.presentation.Splash.country

import androidx.core.content.ContextCompat
import com.zalvara.connect.extensions.loadCircleImageFromRaw
import com.zalvara.connect.apac.R
import com.zalvara.connect.domain.models.init.AvailableCountry
import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemSelectCountryBinding
import com.zalvara.connect.presentation.utils.getCountryFlagByCode

class SelectCountryViewHolder(val binding: ItemSelectCountryBinding) : BaseViewHolder(binding) {
    fun bindCountry(
        dataModel: AvailableCountry,
        isSelected: Boolean = false,
        adapter: SelectCountryAdapter,
        onClick: ((model: AvailableCountry) -> Unit)? = null
    ) {
        binding.tvCountry.text = dataModel.Name
        val root = binding.root
        root.contentDescription = dataModel.Name
        val ivCountry = binding.ivCountry
        ivCountry.loadCircleImageFromRaw(getCountryFlagByCode(dataModel.Code.toString()))
        val container = binding.container
        if (isSelected) {
            container.setBackgroundColor(ContextCompat.getColor(ivCountry.context, R.color.bg_dark_purple))
        } else {
            container.setBackgroundColor(ContextCompat.getColor(ivCountry.context, R.color.application_background_middle_dark))
        }
        root.setOnClickListener {
            // The old row is notified before selectedPosition changes and the new row after, so
            // both rebind. For example, with row 0 selected and row 3 clicked, row 0 loses the
            // dark purple background and row 3 gains it. Clicking the already selected row just
            // rebinds it twice.
            adapter.notifyItemChanged(adapter.selectedPosition)
            adapter.selectedPosition = bindingAdapterPosition
            adapter.notifyItemChanged(adapter.selectedPosition)
            onClick?.invoke(dataModel)
        }
    }
}
