/*
 * Carries only whether a voucher redemption succeeded, as one non-null flag.
 */
package com.zalvara.connect.domain.models.subscription.voucher

data class RedeemVoucher(val isSuccess: Boolean)
