/*
 * Connects to Google Play Billing, starts a purchase flow, and turns the store's purchase updates
 * into status callbacks and analytics events. Setup begins in the constructor; each failed setup
 * or lost connection queues a reconnect with growing delays, and a successful setup clears the
 * attempt count. A purchase starts with a product-details query whose listener gets the account,
 * order id, plan id and activity. Purchase updates arrive in onPurchasesUpdated, which uses the
 * pendingOrders set to choose which listener to notify. It then queries details for the bought
 * product as both a subscription and an in-app product.
 */
package com.zalvara.connect.presentation.subscription

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.zalvara.connect.frameworks.network.remote.PurchaseGoogleCloud
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import com.zalvara.connect.presentation.subscription.packages.model.MyOfferUi

class BillingHelper(
    context: Context,
    val brazeHelper: BrazeHelper,
    val appsFlyerHelper: AppsFlyerHelper,
    private val purchaseGoogleCloud: PurchaseGoogleCloud
) : PurchasesUpdatedListener {

    /**
     * The client reports every purchase update to this object's onPurchasesUpdated, since the
     * helper registers itself as the listener.
     */
    val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()
    /**
     * Reconnect delays run on the main thread, and the SupervisorJob keeps one failed child from
     * cancelling the rest of the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var reconnectJob: Job? = null
    /**
     * Holds the number of reconnects queued since the last successful setup. It selects the
     * backoff delay and is reset after a success or after the limit is hit.
     */
    private var reconnectAttempts = 0

    private val maxReconnectAttempts = 8

    /**
     * Receives the BillingResult of every setup attempt, whether it worked or failed, with the
     * result as its receiver.
     */
    var onStateChanged: (BillingResult.() -> kotlin.Unit) = {}

    /**
     * Both detail flows start empty; combineDetails emits nothing useful until something writes to
     * them.
     */
    private val inAppDetails =
        MutableStateFlow<List<ProductDetails>>(ArrayList())
    private val subscriptionDetails =
        MutableStateFlow<List<ProductDetails>>(ArrayList())

    // The flows BillingProductListCollector emits the queried subscription and in-app products into.
    internal val _getDetailSub get() = subscriptionDetails
    internal val _getDetailInApp get() = inAppDetails

    /**
     * Emits the subscription products followed by the in-app products, and emits again whenever
     * either flow changes.
     */
    fun combineDetails() = combine(subscriptionDetails, inAppDetails) { subs, inApp ->
        (subs + inApp)
    }

    // Set while a connection attempt is in progress so it is not started twice.
    private var started = false

    /**
     * Connecting during construction means the client may already be ready by the time a purchase
     * is launched.
     */
    init {
        startConnection()
    }

    fun startConnection() {
        // Both guards make repeated calls harmless: a ready client or a setup still in progress
        // ends the call without action.
        if (billingClient.isReady) return
        if (started) return
        started = true
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // The flag is cleared before anything else, so a reconnect queued below can get
                // past the started guard.
                started = false
                onStateChanged(billingResult)
                val responseCode = billingResult.responseCode
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    // A working connection resets the backoff, so the next failure starts again at
                    // a one-second delay.
                    reconnectAttempts = 0
                    reconnectJob?.cancel()
                } else {
                    scheduleReconnect("responseCode=$responseCode")
                }
            }

            override fun onBillingServiceDisconnected() {
                started = false
                // A disconnect after a working setup uses the same backoff path as a failed setup.
                scheduleReconnect("serviceDisconnected")
            }
        })
    }

    fun launchPurchaseFlow(
        product: String,
        type: String,
        account: String,
        orderId: String = "",
        activity: FragmentActivity,
        productDetailsParams: MyOfferUi?,
        planId: String? = ""
    ) {
        // For "subs" products the price comes from the first pricing phase of the first offer.
        // Other products use the one-time offer price. A missing detail gives "".
        val price =
            if (productDetailsParams?.productDetails?.productType == "subs")
                productDetailsParams.productDetails?.subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice ?: ""
            else
                productDetailsParams?.productDetails?.oneTimePurchaseOfferDetails?.formattedPrice
                    ?: ""

        Log.d("BillingHelper", "initiate Purchase type $type")
        Log.d("BillingHelper", "initiate Purchase account $account")
        Log.d("BillingHelper", "initiate Purchase order Id$orderId")
        Log.d("BillingHelper", "initiate Purchase productID $product")
        Log.d(
            "BillingHelper",
            "initiate Purchase currency ${productDetailsParams?.currency}"
        )
        Log.d("BillingHelper", "initiate Purchase price $price")

        // The checkout event is sent before the product query, so it is reported even when no
        // billing flow opens.
        appsFlyerHelper.sendInitiatedCheckOut(
            product,
            productDetailsParams?.currency
                ?: "", price
        )

        brazeHelper.sendEvent(
            dataMap = mapOf(
                "payment_method" to "GPB".toString(),
                "payment_gateway" to "GPB".toString(),
                "product" to product.toString()
            ),
            event = "proceed_to_payment"
        )

        // Queries only the one product id with the type passed in. BillingProductDetailsListener
        // handles the result and is expected to launch the flow on the activity.
        val params =
            QueryProductDetailsParams
                .newBuilder()
                .setProductList(
                    buildList(
                        product,
                        type
                    )
                ).build()

        billingClient.queryProductDetailsAsync(
            params,
            BillingProductDetailsListener(account, this, orderId, planId, activity)
        )
    }

    /**
     * The first purchase in the list goes to postPurchase before the response code is checked, so
     * this happens on error results as well.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        //in app gpb
        list?.first()?.let {
            purchaseGoogleCloud.postPurchase(it)
        }

        val responseCode = billingResult.responseCode
        // Each purchase is handled by its own state. A null list with OK falls to the generic
        // error branch.
        if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            for (purchase in list) {
                val purchaseState = purchase.purchaseState

                when (purchaseState) {
                    Purchase.PurchaseState.PURCHASED -> {
                        // A purchase the store reported pending earlier is finished by the home screen
                        // (jobs.md 5.8); one made in a billing flow by the screen that launched it.
                        if (pendingOrders.remove(purchase.orderId)) onPurchaseUpdatedListener?.invoke(purchase)
                        else purchaseListener?.invoke(
                            BillingResultStatus.OnPurchased,
                            BillingHelperResultData(purchase = purchase)
                        )

                        // The same product id is queried as both SUBS and INAPP, because the
                        // purchase does not carry its type. The last listener argument tells the
                        // two queries apart: 0 for the subscription query and 1 for the in-app
                        // query.
                        val paramsSubs =
                            QueryProductDetailsParams
                                .newBuilder()
                                .setProductList(
                                    buildList(
                                        purchase.products.first(),
                                        BillingClient.ProductType.SUBS
                                    )
                                ).build()

                        val paramsInApp =
                            QueryProductDetailsParams
                                .newBuilder()
                                .setProductList(
                                    buildList(
                                        purchase.products.first(),
                                        BillingClient.ProductType.INAPP
                                    )
                                ).build()

                        billingClient.queryProductDetailsAsync(
                            paramsSubs,
                            BillingPurchaseDetailsListener(purchase, this, 0)
                        )
                        billingClient.queryProductDetailsAsync(
                            paramsInApp,
                            BillingPurchaseDetailsListener(purchase, this, 1)
                        )
                    }

                    Purchase.PurchaseState.PENDING -> {
                        // Records the order id, so a later PURCHASED update for that id goes to
                        // onPurchaseUpdatedListener instead of purchaseListener.
                        pendingOrders.add(purchase.orderId)
                        purchaseListener?.invoke(
                            BillingResultStatus.OnPending,
                            BillingHelperResultData(purchase = purchase)
                        )
                    }

                    // A purchase with an unspecified state is reported as an error, and its
                    // purchase is still attached.
                    Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                        purchaseListener?.invoke(
                            BillingResultStatus.OnError,
                            BillingHelperResultData(purchase = purchase)
                        )
                    }
                }
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancellation carries an empty result, with no purchase and no message.
            purchaseListener?.invoke(BillingResultStatus.OnCancelled, BillingHelperResultData())
        } else {
            purchaseListener?.invoke(
                BillingResultStatus.OnError,
                BillingHelperResultData(errorMessage = billingResult.debugMessage)
            )
        }
    }

    /**
     * Reports a completed payment to AppsFlyer and Braze, with the receipt, product and price of
     * the pricing phase the purchase used.
     */
    fun sendSuccessPayment(
        brazeHelper: BrazeHelper,
        appsFlyerHelper: AppsFlyerHelper,
        receiptId: String,
        productId: String,
        currency: String,
        price: String
    ) {
        appsFlyerHelper.sendPurchaseEvent(receiptId, currency, price, productId)
        brazeHelper.sendEvent(
            dataMap = mapOf(
                "product" to productId,
                "receipt_id" to receiptId,
                "currency" to currency,
                "price" to price
            ),
            event = "success_payment"
        )
    }

    /**
     * Only one screen listens at a time, because setPurchaseListener replaces any earlier
     * callback.
     */
    private var purchaseListener: ((BillingResultStatus, BillingHelperResultData) -> Unit)? = null
    /** Told of each pending purchase the store later reports as purchased (the home screen completes it). */
    var onPurchaseUpdatedListener: ((Purchase) -> Unit)? = null
    /**
     * Order ids may be null, so a pending purchase without an id can still be matched later by a
     * null id.
     */
    private val pendingOrders = HashSet<String?>()
    fun setPurchaseListener(callback: (BillingResultStatus, BillingHelperResultData) -> Unit) {
        purchaseListener = callback
    }

    companion object {
        /**
         * Builds a one-item product list for a details query.
         */
        private fun buildList(productId: String, billingProductType: String) =
            ArrayList<QueryProductDetailsParams.Product>().apply {
                add(
                    QueryProductDetailsParams.Product.newBuilder().apply {
                        setProductId(productId)
                        setProductType(billingProductType)
                    }.build()
                )
            }

        private fun BillingHelper.scheduleReconnect(reason: String) {
            // After eight reconnects in a row have been queued, the next failure stops
            // reconnecting and resets the count. A later manual startConnection call begins the
            // backoff again from one second.
            if (reconnectAttempts >= maxReconnectAttempts) {
                Log.e(
                    "BillingHelper",
                    "Billing reconnect attempts exceeded ($maxReconnectAttempts). Reason=$reason"
                )
                // Stop trying to reconnect for now.
                reconnectAttempts = 0
                return
            }
            // The delay doubles from one second and is capped at 30 seconds. Attempts 0 to 4 wait
            // 1, 2, 4, 8 and 16 seconds. Attempt 5 would be 32 seconds, so it and the two after it
            // wait 30 seconds.
            val attempt = reconnectAttempts
            reconnectAttempts++
            // Exponential backoff, capped at 30 seconds.
            val delayMs = minOf(30_000L, 1_000L shl attempt)
            // Cancelling the previous job leaves at most one reconnect waiting at a time.
            reconnectJob?.cancel()
            reconnectJob = scope.launch {
                Log.e(
                    "BillingHelper",
                    "Attempt $attempt: reconnecting in ${delayMs}ms (reason=$reason)"
                )
                delay(delayMs)
                // Goes through the same started and isReady guards, so a connection that recovered
                // in the meantime is not started again.
                startConnection()
            }
        }
    }
}
