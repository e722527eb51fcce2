/*
 * Describes a voucher by name and frequency, with every field optional and null by default.
 */
package com.zalvara.connect.domain.models.subscription.voucher

data class VoucherResult(
    val Frequency: Int? = null,
    val FrequencyType: String? = null,
    val Name: String? = null
)
