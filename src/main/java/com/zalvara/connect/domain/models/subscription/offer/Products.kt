/*
 * Wraps a nullable list of product catalogs, each holding its own offers.
 */
package com.zalvara.connect.domain.models.subscription.offer

data class Products(
    val ProductCatalogs: List<ProductCatalog>?
)
