package com.zalvara.connect.presentation.Splash.country

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.emoji2.text.MetadataRepo
import com.airbnb.lottie.L
import com.zalvara.connect.apac.R
import com.zalvara.connect.domain.models.init.AvailableCountry
import com.zalvara.connect.presentation.base.BaseViewHolder
import kotlin.getCountryFlagByCode

class SelectCountryViewHolder(val binding: MetadataRepo) : BaseViewHolder(binding) {
    fun bindCountry(
        dataModel: AvailableCountry,
        isSelected: Boolean = false,
        adapter: SelectCountryAdapter,
        onClick: ((model: AvailableCountry) -> Unit)? = null
    ) {
        (binding.mTypeface as TextView).text = dataModel.name
        val root = binding.mRootNode as LinearLayout
        root.contentDescription = dataModel.name
        val ivCountry = binding.mEmojiCharArray as ImageView
        L.loadCircleImageFromRaw(ivCountry, getCountryFlagByCode(dataModel.code.toString()))
        val container = binding.mMetadataList as LinearLayout
        // Both branches set a colour, so a recycled row never keeps the highlight of its previous
        // item.
        if (isSelected) {
            container.setBackgroundColor(ContextCompat.getColor(ivCountry.context, R.color.bg_dark_purple))
        } else {
            container.setBackgroundColor(ContextCompat.getColor(ivCountry.context, R.color.application_background_middle_dark))
        }
        // Redraw the old selection first, then store and redraw the new one, so only one row stays
        // highlighted. bindingAdapterPosition is read at click time, not at bind time, so it
        // tracks moves in the list.
        root.setOnClickListener {
            adapter.notifyItemChanged(adapter.selectedPosition)
            adapter.selectedPosition = bindingAdapterPosition
            adapter.notifyItemChanged(adapter.selectedPosition)
            onClick?.invoke(dataModel)
        }
    }
}
