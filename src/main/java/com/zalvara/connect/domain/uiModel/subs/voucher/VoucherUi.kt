/*
 * Wraps an optional VoucherResultUi, and VoucherUi() with no arguments holds a null voucher.
 */
package com.zalvara.connect.domain.uiModel.subs.voucher

data class VoucherUi(
    val voucher: VoucherResultUi? = null
)
