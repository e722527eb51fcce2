package com.android.billingclient.api

/** Test-only switch of the billing stand-in, in its package: the user pays in the next billing flow. */
object PaidStore {
    fun pay() = BillingClient.StandIn.setPaid(true)

    fun reset() = BillingClient.StandIn.reset()
}
