/*
 * Nullable holder for a purchase result: bank code, message and success flag.
 */
package com.zalvara.connect.domain.models.subscription.complete_purchase

data class CompletePurchase(
    val BankReturnCode: String?,
    val BankReturnMessage: String?,
    val IsSuccess: Boolean?,
)
