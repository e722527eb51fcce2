/*
 * Voucher-entry row whose redeem button and surrounding container both run the same supplied
 * action.
 */
package com.zalvara.connect.presentation.subscription.packages.adapter

import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemVoucherCodeBinding

class VoucherCodeViewHolder(
    val binding: ItemVoucherCodeBinding,
) : BaseViewHolder(binding) {

    /**
     * Listeners are replaced on each bind; a tap on either view runs onClickAction.
     */
    fun bind(onClickAction: () -> Unit) {
        with(binding) {
            btnRedeem.setOnClickListener {
                onClickAction.invoke()
            }

            flContainerRedeem.setOnClickListener {
                onClickAction.invoke()
            }
        }
    }
}
