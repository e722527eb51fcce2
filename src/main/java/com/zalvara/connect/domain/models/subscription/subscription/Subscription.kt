/*
 * Pairs the current subscription entries with past ones, and either list may be null.
 */
package com.zalvara.connect.domain.models.subscription.subscription

data class Subscription(
    val Current: List<Current>?,
    val History: List<History>?
)
