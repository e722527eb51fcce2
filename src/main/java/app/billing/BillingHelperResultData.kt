/*
 * Bundles one billing outcome; every field defaults to null, so callers fill in only what applies.
 */
package app.billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

internal data class BillingHelperResultData(
 val skuDetailsList: MutableList<SkuDetails>? = null,
 val code : Int? = null,
 val purchase: Purchase? = null,
 val errorMessage: String? = null
)
