/*
 * Wraps an ItemOverviewBinding and exposes a static parseValue, callable from Java, that turns
 * numeric strings into display text.
 */
package com.zalvara.connect.presentation.player.base.eventPage.adapter.overview

import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemOverviewBinding

class OverviewViewHolder(val binding: ItemOverviewBinding) :
    BaseViewHolder(binding) {
    /**
     * Parses string value;
     */
    companion object{
        @JvmStatic
        fun parseValue(value: String?) : String{
            val typeValue = value?.replace(",",".")
            val number = typeValue?.toDoubleOrNull()

            // "45,0" becomes "45%", "7.9" is cut down to "7", and null or "abc" gives an empty
            // string.
            return if(value!=null && value.contains(",") && number != null){
                String.format("%.0f%%", number)
            } else if (number != null) {
                number.toInt().toString()
            } else{
                ""
            }
        }
    }

}
