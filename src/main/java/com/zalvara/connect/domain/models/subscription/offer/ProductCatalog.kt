/*
 * Describes one product catalog: its code, display texts, image, price, ordering and offers; all
 * of these fields are nullable.
 */
package com.zalvara.connect.domain.models.subscription.offer

data class ProductCatalog(
    val CatalogCode: String?,
    val FooterText: Any?,
    val ImageUrl: String?,
    val IsDefault: Boolean?,
    val MinPrice: Int?,
    val Name: String?,
    val Offers: List<Offer>?,
    val SortOrder: Int?,
    val SpecialText: Any?
)
