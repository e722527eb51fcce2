/*
 * Holds one billing result: an untyped list, a code, a Purchase and an error message, each
 * defaulting to null.
 */
package com.zalvara.connect.presentation.subscription

import com.android.billingclient.api.Purchase

data class BillingHelperResultData(
    val skuDetailsList: List<*>? = null,
    val code: Int? = null,
    val purchase: Purchase? =null,
    val errorMessage : String? = null
)
