/*
 * Turns a voucher redemption result into its UI model by copying its success flag.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.subscription.voucher.RedeemVoucher
import com.zalvara.connect.domain.uiModel.subs.voucher.RedeemVoucherUi

class RedeemVoucherMapper: BaseMapper<RedeemVoucher, RedeemVoucherUi> {
    override fun map(input: RedeemVoucher): RedeemVoucherUi {
       return RedeemVoucherUi(isSuccess = input.isSuccess)
    }
}
