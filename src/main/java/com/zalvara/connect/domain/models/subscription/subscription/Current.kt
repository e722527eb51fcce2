/*
 * Holds one current subscription entry: billing, cancel and renewal flags, price and currency,
 * plan details and several dates kept as strings, so any date parsing happens elsewhere.
 */
package com.zalvara.connect.domain.models.subscription.subscription

/**
 * PlanDetails is a mutable ArrayList, so its contents can change after construction even though
 * every property is a val.
 */
data class Current(
    val BillingPeriod: String?,
    val CancelRequested: Boolean?,
    val Cancelable: Boolean?,
    val Currency: String?,
    val DropDate: String?,
    val EndDate: String?,
    val Frequency: String?,
    val Id: Int?,
    val IsAutoRepeated: Boolean?,
    val Name: String?,
    val OfferCode: Int?,
    val OfferType: String?,
    val PaymentMethodType: String?,
    val PlanDetails: ArrayList<String>?,
    val Price: Double?,
    val ProductId: String?,
    val RenewDate: String?,
    val StartDate: String?,
    val ValidThru: String?,
    val IsPending: Boolean?
)
