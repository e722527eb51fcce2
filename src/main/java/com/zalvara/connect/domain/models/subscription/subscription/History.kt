/*
 * Keeps a past subscription's name, billing period and validity end, all as nullable strings.
 */
package com.zalvara.connect.domain.models.subscription.subscription

data class History(
    val BillingPeriod: String?,
    val Name: String?,
    val ValidThru: String?
)
