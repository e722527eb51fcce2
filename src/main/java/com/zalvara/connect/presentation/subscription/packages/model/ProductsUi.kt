/*
 * Wraps one nullable, star-projected list, so each element must be cast before use.
 */
package com.zalvara.connect.presentation.subscription.packages.model

data class ProductsUi(
    val ProductCatalogs: List<*>?
)
