/*
 * Builds purchase parameters from the first product given to the i_2 callback and starts the
 * purchase screen through the BillingHelper's billingClient. a() turns that product into a b
 * entry, checks that all entries share a product type and package name, and joins the order id,
 * price, currency and a sandbox flag into one '|'-separated string. It then fills a d_2 builder
 * and hands it to launchBillingFlow. launchBillingFlow checks billingClient flags in a fixed
 * order, builds a Bundle of extra parameters, runs the request through billingClient.f with a 5000
 * ms limit, and starts ProxyBillingActivity with the returned PendingIntent. Most failures there
 * go to billingClient.g and billingClient.d before it returns.
 */
package app.billing

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.ProxyBillingActivity
import com.zalvara.connect.extensions.ExtensionHelpers
import com.zalvara.connect.presentation.subscription.BillingHelper
import com.google.android.gms.internal.play_billing.zzaa
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzan
import com.google.android.gms.internal.play_billing.zzb
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import u.b
import u.c
import u.h_2
import u.i_2
import u.l_2
import u.m_2
import u.p_2
import u.r_2
import Y2.e_2
import Z6.d_2

/**
 * Holds the account, order id and base URL used to tag the purchase, and the activity whose intent
 * supplies proxy details and which starts the purchase screen.
 */
class BillingFlowLauncher(
    private val account: String,
    private val viewModel: BillingHelper,
    private val orderId: String,
    private val baseUrl: String?,
    private val activity: FragmentActivity
) : i_2 {
    /**
     * Only the first product is used and an empty list does nothing. offerId is the a field of the
     * first entry of that product's h list, so it is null when h is null or empty.
     */
    override fun a(result: c, productDetailList: ArrayList<h_2>) {
        val params: MutableList<b> = ArrayList()
        val offerId: String? = productDetailList.firstOrNull()?.h?.firstOrNull()?.a

        // The inner let returns the non-null result of params.add, so the run block executes only
        // when offerId is null.
        productDetailList.firstOrNull()?.let { it ->offerId?.let { offerFinder ->
            val paramsBuilder = e_2(22, '\u0000')
            paramsBuilder.d = it
            // Default to the one-time purchase offer token, if any.
            val offerIdToken: String? = if (it.a() != null) {
                it.a()!!.d
            } else {
                null
            }
            if (offerIdToken != null) {
                paramsBuilder.e = offerIdToken
            }
            // An empty but non-null offerId throws here, before any entry is added.
            if (TextUtils.isEmpty(offerFinder)) {
                throw IllegalArgumentException("offerToken can not be empty")
            }
            // offerFinder replaces any value taken from it.a() just above.
            paramsBuilder.e = offerFinder
            zzaa.zzc(paramsBuilder.d, "ProductDetails is required for constructing ProductDetailsParams.")
            // When the product has an h list, e must also be set, which zzaa.zzc checks.
            if ((paramsBuilder.d as h_2).h != null) {
                zzaa.zzc(paramsBuilder.e, "offerToken is required for constructing ProductDetailsParams for subscriptions.")
            }
            params.add(b(paramsBuilder))
        } ?: kotlin.run {
            // This branch has no offerId, so e is set only from it.a().
            val paramsBuilder = e_2(22, '\u0000')
            paramsBuilder.d = it
            // Default to the one-time purchase offer token, if any.
            val offerIdToken: String? = if (it.a() != null) {
                it.a()!!.d
            } else {
                null
            }
            if (offerIdToken != null) {
                paramsBuilder.e = offerIdToken
            }
            zzaa.zzc(paramsBuilder.d, "ProductDetails is required for constructing ProductDetailsParams.")
            if ((paramsBuilder.d as h_2).h != null) {
                zzaa.zzc(paramsBuilder.e, "offerToken is required for constructing ProductDetailsParams for subscriptions.")
            }
            params.add(b(paramsBuilder))

        }}

        // Reached only when a product exists, which means params holds exactly one entry here.
        if (productDetailList.isNotEmpty()) {
            val productDetailsParamsList = ArrayList(params)

            val productDetails: h_2 = productDetailList.first()

            Log.d("BillingHelper", "Base Url $baseUrl")
            // The flag is "1" only when baseUrl starts with this prefix; a null baseUrl gives "0"
            // because null == true is false.
            val isSandbox = if (baseUrl?.startsWith("https://mobileservice.apac.service.example/") == true) "1" else "0"

            // Price and currency code of the first product, as strings
            val price: String
            val currencyCode: String

            // For "subs" items, price and currency come from the last entry of h.first().b.a;
            // other types use a(). h.first() throws NoSuchElementException if h is an empty list,
            // and a null anywhere in either chain makes toString() yield the text "null".
            if (productDetails.d == "subs") {
                price = productDetails.h?.first()?.b?.a?.lastOrNull()?.b.toString()

                currencyCode = productDetails.h?.first()?.b?.a?.lastOrNull()?.c.toString()
            } else {
                price = productDetails.a()?.b.toString()
                currencyCode = productDetails.a()?.c.toString()
            }
            val obfuscatedProfileIdValue = "$orderId|$price|$currencyCode|$isSandbox"

            Log.d("BillingHelper", "obfuscatedProfileIdValue $orderId|$price|$currencyCode|$isSandbox")

            val isEmpty = productDetailsParamsList.isEmpty()
            if (isEmpty) {
                throw IllegalArgumentException("Details of the products must be provided.")
            }

            // Every later entry is compared with this first one.
            val null_ProductDetailsParams: b = productDetailsParamsList[0]
            for (index in productDetailsParamsList.indices) {
                val productDetailsParams: b? = productDetailsParamsList[index]
                if (productDetailsParams == null) {
                    throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                }
                if (index != 0) {
                    // An entry of type "play_pass_subs" may differ from the first; any other type
                    // mismatch throws.
                    if (productDetailsParams.a.d != null_ProductDetailsParams.a.d && productDetailsParams.a.d != "play_pass_subs") {
                        throw IllegalArgumentException("All products should have same ProductType.")
                    }
                }
            }

            val packageName = null_ProductDetailsParams.a.b_4.optString("packageName")
            for (productDetailsParams in productDetailsParamsList) {
                // Package names must all match the first entry's, unless the first or the compared
                // entry is "play_pass_subs".
                if (null_ProductDetailsParams.a.d != "play_pass_subs" && productDetailsParams.a.d != "play_pass_subs" && packageName != productDetailsParams.a.b_4.optString("packageName")) {
                    throw IllegalArgumentException("All products must have the same package name.")
                }
            }
            val builder = d_2()
            // True when the first entry has a non-empty packageName.
            builder.a = !isEmpty && !productDetailsParamsList[0].a.b_4.optString("packageName").isEmpty()
            builder.b = account
            builder.c = obfuscatedProfileIdValue
            val isOldSkuNotNullOrEmpty = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)
            val isOldInappPurchaseTokenNotNullOrEmpty = !TextUtils.isEmpty(null)
            if (isOldSkuNotNullOrEmpty && isOldInappPurchaseTokenNotNullOrEmpty) {
                throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
            }
            builder.d = i.b(15)
            // f starts empty, so launchBillingFlow builds its extra parameters from e instead.
            builder.f = ArrayList<Any?>()
            builder.e = zzai.zzj(productDetailsParamsList)

            // The caller blocks inside launchBillingFlow for up to 5000 ms while waiting on the
            // future.
            launchBillingFlow(activity, builder)
        }
    }

    /**
     * Checks run in order: billingClient.d and its c exist, a() is true, then support for
     * subscriptions, extra params and ProductDetails purchases. The first failed check passes an
     * event code to g and the matching r_2 result to d. It then returns without starting anything.
     */
    private fun launchBillingFlow(activity: FragmentActivity, params: d_2) {
        if (viewModel.billingClient.d == null || viewModel.billingClient.d.c == null) {
            viewModel.billingClient.g(p_2.a(12, 2, r_2.o))
            return
        }
        if (!viewModel.billingClient.a()) {
            viewModel.billingClient.g(p_2.a(2, 2, r_2.h))
            viewModel.billingClient.d(r_2.h)
            return
        }
        val removeAllPurchases = ArrayList<Any?>()
        removeAllPurchases.addAll(params.f as ArrayList<*>)
        val productDetailsParamsList = params.e as List<*>
        if (zzan.zza(removeAllPurchases, null) != null) {
            throw ClassCastException()
        }
        // sku and itemType come from a.c and a.d of the entry that zzan.zza returns for the list.
        val null_ProductDetailsParams = zzan.zza(productDetailsParamsList, null) as b
        val sku: String = null_ProductDetailsParams.a.c
        val itemType: String = null_ProductDetailsParams.a.d
        // Buying a "subs" item needs billingClient.i.
        if (itemType == "subs" && !viewModel.billingClient.i) {
            zzb.zzk("BillingClient", "Current client doesn't support subscriptions.")
            viewModel.billingClient.g(p_2.a(9, 2, r_2.j))
            viewModel.billingClient.d(r_2.j)
            return
        }
        // When called from a(), b is the non-null account, so this check always requires
        // billingClient.k.
        if (params.b != null || params.c != null || params.a) {
            if (!viewModel.billingClient.k) {
                zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.")
                viewModel.billingClient.g(p_2.a(18, 2, r_2.e))
                viewModel.billingClient.d(r_2.e)
                return
            }
        }

        if (removeAllPurchases.size > 1 && !viewModel.billingClient.o) {
            zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.")
            viewModel.billingClient.g(p_2.a(19, 2, r_2.k))
            viewModel.billingClient.d(r_2.k)
            return
        }
        // a() always passes a non-empty list, so billingClient.p must be true to continue.
        if (productDetailsParamsList.isNotEmpty() && !viewModel.billingClient.p) {
            zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.")
            viewModel.billingClient.g(p_2.a(20, 2, r_2.m))
            viewModel.billingClient.d(r_2.m)
            return
        }


        val future: Future<*>?
        val errorEventCode: Int
        // With k, the request carries a Bundle of extras. errorEventCode records which path ran,
        // for the failure report below.
        if (viewModel.billingClient.k) {
            val accountId : String? = params.b as String?
            val obfuscatedProfileId = params.c as String?

            val enablePendingPurchases = viewModel.billingClient.l
            val enableAlternativeBilling = viewModel.billingClient.u_3
            val extraParams = Bundle()
            extraParams.putString("playBillingLibraryVersion", viewModel.billingClient.b)

            if (!TextUtils.isEmpty(accountId)) {
                extraParams.putString("accountId", accountId)
            }
            if (!TextUtils.isEmpty(obfuscatedProfileId)) {
                extraParams.putString("obfuscatedProfileId", obfuscatedProfileId)
            }
            if (!TextUtils.isEmpty(null)) {
                extraParams.putStringArrayList(
                    "skusToReplace",
                    ArrayList(Arrays.asList(*arrayOf<String?>(null))),
                )
            }
            if (!TextUtils.isEmpty(null)) {
                extraParams.putString("oldSkuPurchaseToken", null)
            }
            if (!TextUtils.isEmpty(null)) {
                extraParams.putString("oldSkuPurchaseId", null)
            }
            if (!TextUtils.isEmpty(null)) {
                extraParams.putString("originalExternalTransactionId", null)
            }
            if (!TextUtils.isEmpty(null)) {
                extraParams.putString("paymentsPurchaseParams", null)
            }
            // These keys are added only when their flag is true, so an absent key means false.
            if (enablePendingPurchases) {
                extraParams.putBoolean("enablePendingPurchases", true)
            }
            if (enableAlternativeBilling) {
                extraParams.putBoolean("enableAlternativeBilling", true)
            }
            if (removeAllPurchases.isNotEmpty()) {
                val skuDetailsTokens = ArrayList<String>()
                val skuPackageNames = ArrayList<String?>()
                val sourcesToReplace = ArrayList<String?>()
                val skuSerializedDocids = ArrayList<String?>()
                val skuCampaignIds = ArrayList<String?>()
                val iterator = removeAllPurchases.iterator()
                if (iterator.hasNext()) {
                    throw ExtensionHelpers.iteratorException(iterator)
                }
                if (skuDetailsTokens.isNotEmpty()) {
                    extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                }
                if (removeAllPurchases.size > 1) {
                    val additionalSkus = ArrayList<String>(removeAllPurchases.size - 1)
                    val additionalSkuTypes = ArrayList<String>(removeAllPurchases.size - 1)
                    if (1 < removeAllPurchases.size) {
                        removeAllPurchases[1]!!
                        throw ClassCastException()
                    }
                    extraParams.putStringArrayList("additionalSkus", additionalSkus)
                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                }
            } else {
                // For each entry, a.f goes to skuDetailsTokens if non-empty and b always goes to
                // the offer token list. a.g goes to the doc id list if non-empty, and entries
                // after the first add their a.c and a.d to the additional lists. Example: two
                // entries give two offer tokens and one additional sku, the second entry's a.c.
                // The size - 1 capacities need a non-empty list, which a() guarantees.
                val additionalSkus = ArrayList<String>(productDetailsParamsList.size - 1)
                val additionalSkuTypes = ArrayList<String>(productDetailsParamsList.size - 1)
                val skuDetailsTokens = ArrayList<String>()
                val offerIdTokens = ArrayList<String>()
                val serializedDocIds = ArrayList<String>()
                var index = 0
                while (index < productDetailsParamsList.size) {
                    val productDetailsParams = productDetailsParamsList[index] as b
                    val productDetails = productDetailsParams.a
                    if (!productDetails.f.isEmpty()) {
                        skuDetailsTokens.add(productDetails.f)
                    }
                    offerIdTokens.add(productDetailsParams.b)
                    if (!TextUtils.isEmpty(productDetails.g)) {
                        serializedDocIds.add(productDetails.g)
                    }
                    if (index > 0) {
                        additionalSkus.add((productDetailsParamsList[index] as b).a.c)
                        additionalSkuTypes.add((productDetailsParamsList[index] as b).a.d)
                    }
                    index++
                }
                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                if (skuDetailsTokens.isNotEmpty()) {
                    extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                }
                if (serializedDocIds.isNotEmpty()) {
                    extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                }
                if (additionalSkus.isNotEmpty()) {
                    extraParams.putStringArrayList("additionalSkus", additionalSkus)
                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                }
            }

            // This path always sets the offer token list, so billingClient.m is required whenever
            // removeAllPurchases is empty.
            if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !viewModel.billingClient.m) {
                viewModel.billingClient.g(p_2.a(21, 2, r_2.l))
                viewModel.billingClient.d(r_2.l)
                return
            }
            var isAddOnPurchase = false
            // A non-empty packageName on the first entry is sent as skuPackageName and marks the
            // purchase as an add-on, which feeds sessionEventCode.
            if (!TextUtils.isEmpty(null_ProductDetailsParams.a.b_4.optString("packageName"))) {
                extraParams.putString("skuPackageName", null_ProductDetailsParams.a.b_4.optString("packageName"))
                isAddOnPurchase = true
            }
            if (!TextUtils.isEmpty(null)) {
                extraParams.putString("accountName", null)
            }

            // Proxy fields come from the launching activity's intent. A null intent is only logged
            // and the flow continues.
            val intent = activity.intent
            if (intent == null) {
                zzb.zzk("BillingClient", "Activity's intent is null.")
            } else {
                if (!TextUtils.isEmpty(
                        intent.getStringExtra(
                            "PROXY_PACKAGE",
                        ),
                    )
                ) {
                    val proxyPackage: String? = intent.getStringExtra(
                        "PROXY_PACKAGE",
                    )
                    extraParams.putString("proxyPackage", proxyPackage)
                    // The proxy package's versionName is looked up through billingClient.e's
                    // packageManager. A package that isn't installed is recorded as "package not
                    // found" instead of failing.
                    try {
                        extraParams.putString(
                            "proxyPackageVersion",
                            viewModel.billingClient.e.packageManager
                                .getPackageInfo(proxyPackage!!, 0).versionName,
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        extraParams.putString(
                            "proxyPackageVersion",
                            "package not found",
                        )
                    }
                }
            }

            // The first matching condition wins: p with products gives 17, otherwise n with an
            // add-on gives 15, otherwise l gives 9, else 6. Example: p false, n true and
            // packageName set give 15.
            val sessionEventCode = if (viewModel.billingClient.p && productDetailsParamsList.isNotEmpty()) {
                17
            } else if (viewModel.billingClient.n && isAddOnPurchase) {
                15
            } else if (viewModel.billingClient.l) {
                9
            } else {
                6
            }

            // The m_2 task is handed to billingClient.f with a 5000 ms limit and billingClient.c.
            // A null future is reported as an error just below.
            future = viewModel.billingClient.f(
                    m_2(
                        viewModel.billingClient,
                        sessionEventCode,
                        sku,
                        itemType,
                        params,
                        extraParams,
                    ),
                    5000L,
                    null,
                    viewModel.billingClient.c,
                )
            errorEventCode = 78
        }
        else {
            future = viewModel.billingClient.f(
                    l_2(
                        viewModel.billingClient,
                        sku,
                        itemType,
                        2,
                    ),
                    5000L,
                    null,
                    viewModel.billingClient.c,
                )
            errorEventCode = 80
        }

        try {
            if (future == null) {
                viewModel.billingClient.g(p_2.a(25, 2, r_2.h))
                viewModel.billingClient.d(r_2.h)
                return
            }
            // Waits up to 5000 ms; a timeout or cancellation lands in the catch below.
            val buyResult: Bundle? = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
            val responseCode = zzb.zzb(buyResult, "BillingClient")
            val debugMessage = zzb.zzg(buyResult, "BillingClient")

            // A non-zero code is wrapped by r_2.a with the debug message. The event code is 23
            // when a Bundle came back, otherwise errorEventCode.
            if (responseCode != 0) {
                zzb.zzk("BillingClient", "Unable to buy item, Error response code: $responseCode")
                val result: c = r_2.a(responseCode, debugMessage)
                viewModel.billingClient.g(p_2.a(if (buyResult != null) 23 else errorEventCode, 2, result))
                viewModel.billingClient.d(result)
                return
            }

            // On success, the PendingIntent stored under BUY_INTENT is passed to
            // ProxyBillingActivity, which the activity starts.
            val bbIntent = Intent(activity, ProxyBillingActivity::class.java)
            bbIntent.putExtra("BUY_INTENT", buyResult!!.getParcelable<Parcelable>("BUY_INTENT") as PendingIntent?)
            activity.startActivity(bbIntent)
        } catch (e: Exception) {
            // Timeouts and cancellations report r_2.i with code 4. Any other exception raised in
            // the try, including from startActivity, reports r_2.h with code 5.
            if (e is TimeoutException || e is CancellationException) {
                zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                val result1: c = r_2.i
                viewModel.billingClient.g(p_2.a(4, 2, result1))
                viewModel.billingClient.d(result1)
            } else {
                zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                val result1: c = r_2.h
                viewModel.billingClient.g(p_2.a(5, 2, result1))
                viewModel.billingClient.d(result1)
            }
        }
    }

}
