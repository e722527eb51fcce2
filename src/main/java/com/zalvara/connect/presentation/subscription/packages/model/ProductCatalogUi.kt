/*
 * Holds one catalog's nullable fields; Offers, FooterText and SpecialText are untyped, so readers
 * must cast them.
 */
package com.zalvara.connect.presentation.subscription.packages.model

data class ProductCatalogUi(
    val CatalogCode: String?,
    val FooterText: Any?,
    val IsDefault: Boolean?,
    val MinPrice: Int?,
    val Name: String?,
    val Offers: List<*>?,
    val SpecialText: Any?
)
