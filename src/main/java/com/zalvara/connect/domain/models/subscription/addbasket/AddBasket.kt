/*
 * Wraps a nullable Response with no default, so it must be passed even when null.
 */
package com.zalvara.connect.domain.models.subscription.addbasket

data class AddBasket(
    val Response: Response?
)
