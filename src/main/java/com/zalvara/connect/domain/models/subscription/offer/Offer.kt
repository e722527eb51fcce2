/*
 * Plain value object for one subscription offer, covering display text, price, billing frequency,
 * product identifiers and flags, with no behaviour of its own.
 */
package com.zalvara.connect.domain.models.subscription.offer

/**
 * Every property is nullable and defaults to null, so any subset can be supplied; Price is an Int
 * while ExPrice is a String.
 */
data class Offer(
    val Title: String? = null,
    val Subtitle: String? = null,
    val Tag: String? = null,
    val Currency: String? = null,
    val Price: Int? = null,
    val FrequencyType: String? = null,
    val ExPrice: String? = null,
    val BillingPeriod: String? = null,
    val Description: String? = null,
    val PlanIncludes: ArrayList<String>? = null,
    val ProductType: Int? = null,
    val ExternalProductId: String? = null,
    val ExternalParentProductId: String? = null,
    val SortOrder: String? = null,
    val OfferToId: Int? = null,
    val OfferFromId: Int? = null,
    val Frequency: Int? = null,
    val IsDefault: Boolean? = null,
    val PaymentMethodSpecId: Int? = null,
    val IsIntroOffer: Boolean? = null,
    val IsSubscriptionOffer: Boolean? = null,
    val IsFreeTrial: Boolean? = null,
    val OfferInfo: String? = null,
    val ParentCatalogCode: String? = null

)
