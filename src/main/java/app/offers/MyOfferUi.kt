/*
 * Holds one offer for display, pairing plan text, price and billing fields with the billing
 * library's ProductDetails. Every property is nullable and defaults to null, so callers set only
 * what they have.
 */
package app.offers

import com.android.billingclient.api.ProductDetails

/**
 * As a data class, copy is shallow: planIncludes and productDetails are shared, not duplicated.
 */
data class MyOfferUi(
    val title: String? = null,
    val subtitle: String? = null,
    val tag: String? = null,
    val currency: String? = null,
    val price: Int? = null,
    val frequencyType: String? = null,
    val exPrice: String? = null,
    val billingPeriod: String? = null,
    val description: String? = null,
    val planIncludes: ArrayList<String>? = null,
    val productType: Int? = null,
    val externalProductId: String? = null,
    val externalParentProductId: String? = null,
    val sortOrder: String? = null,
    val offerToId: Int? = null,
    val offerFromId: Int? = null,
    val frequency: Int? = null,
    val isDefault: Boolean? = null,
    val paymentMethodSpecId: Int? = null,
    val isIntroOffer: Boolean? = null,
    val isSubscriptionOffer: Boolean? = null,
    val isFreeTrial: Boolean? = null,
    val offerInfo: String? = null,
    val productDetails: ProductDetails? = null,
    val parentCatalogCode: String? = null,
)
