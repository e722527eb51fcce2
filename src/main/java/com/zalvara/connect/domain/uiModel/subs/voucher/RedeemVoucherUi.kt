/*
 * Carries just one non-null flag: whether a voucher redemption succeeded.
 */
package com.zalvara.connect.domain.uiModel.subs.voucher

data class RedeemVoucherUi(
    val isSuccess: Boolean
)
