/*
 * Holds one offer's fields in an immutable data class alongside a Play Billing ProductDetails;
 * every property is nullable and defaults to null.
 */
package com.zalvara.connect.presentation.subscription.packages.model

import com.android.billingclient.api.ProductDetails

/**
 * With a default on each parameter, callers can name only the fields they have; planIncludes is
 * star-projected, so its elements need a cast when read.
 */
data class MyOfferUi(
    val title: String?=null,
    val subtitle: String?=null,
    val tag: String?=null,
    val currency: String?=null,
    val price: Int?=null,
    val frequencyType: String?=null,
    val exPrice: String?=null,
    val billingPeriod: String?=null,
    val description: String?=null,
    val planIncludes: ArrayList<*>?=null,
    val productType: Int?=null,
    val externalProductId: String?=null,
    val externalParentProductId: String?=null,
    val sortOrder: String?=null,
    val offerToId: Int?=null,
    val offerFromId: Int?=null,
    val frequency: Int?=null,
    val isDefault: Boolean?=null,
    val paymentMethodSpecId: Int?=null,
    val isIntroOffer: Boolean?=null,
    val isSubscriptionOffer: Boolean?=null,
    val isFreeTrial: Boolean?=null,
    val offerInfo: String?=null,
    val productDetails: ProductDetails? = null,
    val parentCatalogCode: String? = null
)
