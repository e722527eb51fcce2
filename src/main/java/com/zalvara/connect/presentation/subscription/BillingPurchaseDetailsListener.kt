/*
 * Reports a completed purchase once details for its product come back, passing order id, product
 * id, currency and formatted price to the helper's sendSuccessPayment along with its brazeHelper
 * and appsFlyerHelper. A classId of 0 reads currency and price from the last pricing phase of the
 * first subscription offer. Any other value reads them from the one-time purchase offer. In both
 * cases the values are logged before sending.
 */
package com.zalvara.connect.presentation.subscription

import android.util.Log

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase

class BillingPurchaseDetailsListener(
    private val purchase: Purchase,
    private val helper: BillingHelper,
    private val classId: Int,
) : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(result: BillingResult, list: List<ProductDetails>, ) {
        when (classId) {
            0 -> {
                // Only the first product is reported; an empty list logs nothing and sends
                // nothing.
                if (list.isNotEmpty()) {
                    Log.d("BillingHelper", "Success payment subs contentType ${list.first().productType}")
                    Log.d("BillingHelper", "Success payment subs productId ${list.first().productId}")
                    Log.d("BillingHelper", "Success payment subs currency ${list.first().subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList?.last()?.priceCurrencyCode.orEmpty()}")
                    Log.d("BillingHelper", "Success payment subs receiptID ${purchase.orderId}")
                    // A purchase without an order id is sent with an empty string as its receipt,
                    // and missing currency or price fields are sent as empty strings too.
                    helper.apply {
                        sendSuccessPayment(
                            brazeHelper,
                            appsFlyerHelper,
                            purchase.orderId ?: "",
                            list.first().productId,
                            list.first().subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList?.last()?.priceCurrencyCode.orEmpty(),
                            list.first().subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList?.last()?.formattedPrice.orEmpty(),
                        )
                    }
                }
            }
            else -> {
                if (list.isNotEmpty()) {
                    Log.d("BillingHelper", "Success payment inapp contentType ${list.first().productType}")
                    Log.d("BillingHelper", "Success payment inapp productId ${list.first().productId}")
                    // Unlike the value sent below, this log prints the nullable currency as it is,
                    // so a missing one-time offer shows as "null".
                    Log.d("BillingHelper", "Success payment inapp currency ${list.first().oneTimePurchaseOfferDetails?.priceCurrencyCode}")
                    Log.d("BillingHelper", "Success payment receiptID ${purchase.orderId}")
                    helper.apply {
                        // This is the same call as in the subscription branch; only the source of
                        // currency and price differs.
                        sendSuccessPayment(
                            brazeHelper,
                            appsFlyerHelper,
                            purchase.orderId ?: "",
                            list.first().productId.orEmpty(),
                            list.first().oneTimePurchaseOfferDetails?.priceCurrencyCode.orEmpty(),
                            list.first().oneTimePurchaseOfferDetails?.formattedPrice.orEmpty(),
                        )
                    }
                }
            }
        }
    }
}
