/*
 * Every field defaults to null, so VoucherResultUi() with no arguments is a valid value.
 */
package com.zalvara.connect.domain.uiModel.subs.voucher

data class VoucherResultUi(
    val frequency: Int? = null,
    val frequencyType: String? = null,
    val name: String? = null
)
