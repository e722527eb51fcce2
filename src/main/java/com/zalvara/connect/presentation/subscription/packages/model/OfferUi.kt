/*
 * Holds the same offer fields as MyOfferUi, without ProductDetails, in an immutable data class.
 */
package com.zalvara.connect.presentation.subscription.packages.model

/**
 * No parameter has a default, so all 24 must be passed, even as null; planIncludes elements are
 * untyped and need a cast.
 */
data class OfferUi(
    val title: String?,
    val subtitle: String?,
    val tag: String?,
    val currency: String?,
    val price: Int?,
    val frequencyType: String?,
    val exPrice: String?,
    val billingPeriod: String?,
    val description: String?,
    val planIncludes: ArrayList<*>?,
    val productType: Int?,
    val externalProductId: String?,
    val externalParentProductId: String?,
    val sortOrder: String?,
    val offerToId: Int?,
    val offerFromId: Int?,
    val frequency: Int?,
    val isDefault: Boolean?,
    val paymentMethodSpecId: Int?,
    val isIntroOffer: Boolean?,
    val isSubscriptionOffer: Boolean?,
    val isFreeTrial: Boolean?,
    val offerInfo: String?,
    val parentCatalogCode: String?
)
