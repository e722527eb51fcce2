package com.zalvara.connect.presentation.subscription

import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

class BillingProductDetailsListener(
    private val account: String,
    private val helper: BillingHelper,
    private val orderId:String,
    private val baseUrl: String?,
    private val activity: FragmentActivity,
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(result: BillingResult, list: List<ProductDetails>) {
        // To get an offer token, call ProductDetails.subscriptionOfferDetails()
        // for a list of offers that are available to the user.
        val offerToken = list.firstOrNull()?.subscriptionOfferDetails?.firstOrNull()?.offerToken
        // Holds at most one entry, and the offer token is set only when the first offer supplies
        // one, which one-time products do not.
        val productDetailsParamsList = mutableListOf<ProductDetailsParams>().also { productParamsList ->
            list.firstOrNull()?.let { details ->
                ProductDetailsParams.newBuilder().apply {
                    setProductDetails(details)
                    offerToken?.let {
                        setOfferToken(it)
                    }
                    productParamsList.add(build())
                }
            }
        }


        // Only an empty list stops the launch; the response code in result is never read, and an
        // empty list ends the call silently.
        if (list.isNotEmpty()) {
            val productDetails = list.first()
            Log.d("BillingHelper", "Base Url $baseUrl")
            // A null baseUrl counts as empty and yields "0"; only a URL beginning with the fixed
            // service prefix yields "1".
            val isGreaterBase = if ((baseUrl ?: "").startsWith("https://mobileservice.apac.example/")) "1" else "0"
            val price = if (productDetails.productType == BillingClient.ProductType.SUBS) {
                // Subscriptions use the last pricing phase of the first offer; a null anywhere in
                // that chain becomes the text "null" through toString.
                productDetails.subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList?.last()?.priceAmountMicros.toString() to
                        productDetails.subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList?.last()?.priceCurrencyCode.toString()
            } else {
                productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros.toString() to
                        productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode.toString()
            }
            val priceAmount: String = price.first
            val priceCurrency: String = price.second
            // For order "42", 4990000 micros in EUR and an unmatched base URL, this gives
            // "42|4990000|EUR|0".
            val obfuscatedProfileIdValue = "$orderId|$priceAmount|$priceCurrency|$isGreaterBase"
            Log.d("BillingHelper", "obfuscatedProfileIdValue $orderId|$priceAmount|$priceCurrency|$isGreaterBase")

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedAccountId(account)
                .setObfuscatedProfileId(obfuscatedProfileIdValue)
                .build()
            helper.billingClient.launchBillingFlow(activity, billingFlowParams)
        }
    }
}
