/*
 * Wraps one optional VoucherResult; a Voucher built with no argument holds null.
 */
package com.zalvara.connect.domain.models.subscription.voucher

data class Voucher(val Voucher: VoucherResult? = null)
