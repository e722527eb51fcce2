/*
 * Sends app analytics events through the AppsFlyer SDK, each as a map of attributes logged under a
 * fixed event name. Four of the send methods first read the stored login user or init data from
 * the data store repository with runBlocking, cache it in loginUser or initUi, and add the user id
 * or country only when present. setUp initialises and starts the SDK with the dev key from
 * resources, a conversion listener wrapping the caller's lambda, and the stored login id as
 * customer user id. setUp uses the injected instance, while the send methods call
 * AppsFlyerLib.getInstance().
 */
package com.zalvara.connect.presentation.sdk.appsflyer

import android.content.Context
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.domain.uiModel.login.login.LoginUserUi
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import java.util.Calendar
import java.util.HashMap
import kotlinx.coroutines.runBlocking

class AppsFlyerHelper(
    val context: Context,
    val dataStoreRepository: DataStoreRepositoryImpl,
    val appsFlyer: AppsFlyerLib
) {

    /**
     * Reloaded from the data store by sendBeinApp and setUp on every call.
     */
    var loginUser: LoginUserUi? = null
    /**
     * Reloaded before each checkout, login and purchase event.
     */
    var initUi: InitUi? = null

    fun sendBeinApp() {
        // runBlocking holds the calling thread until the stored user is read.
        runBlocking { loginUser = dataStoreRepository.getLoginUser() }
        val eventValues = HashMap<String, Any>()
        // Current time in epoch milliseconds.
        eventValues["bein_app_started"] = Calendar.getInstance().timeInMillis
        // With no stored login the key is left out entirely.
        loginUser?.loginId?.let { eventValues["bein_user_identified"] = it }
        AppsFlyerLib.getInstance().logEvent(context, "bein_app", eventValues)
    }

    fun sendInitiatedCheckOut(productId: String, currency: String, price: String) {
        runBlocking { initUi = dataStoreRepository.getInitData() }
        val eventValues = HashMap<String, Any>()
        // A missing country at any level drops the key; a present code is uppercased, e.g. "ae"
        // becomes "AE".
        initUi?.CurrentCountry?.Code?.uppercase()?.let { eventValues["af_content_country"] = it }
        eventValues["af_initiated_checkout"] = productId
        eventValues["af_currency"] = currency
        // The price string is passed on as given, without parsing.
        eventValues["af_price"] = price
        eventValues["af_payment_method"] = "GPB"
        eventValues["af_payment_method"] = "GPB"
        AppsFlyerLib.getInstance().logEvent(context, "af_initiated_checkout", eventValues)
    }

    fun sendLoginSuccess() {
        runBlocking { initUi = dataStoreRepository.getInitData() }
        val eventValues = HashMap<String, Any>()
        initUi?.CurrentCountry?.Code?.uppercase()?.let { eventValues["af_login_country"] = it }
        AppsFlyerLib.getInstance().logEvent(context, "af_login", eventValues)
    }

    fun sendPurchaseEvent(receiptId: String, currency: String, price: String, productId: String) {
        runBlocking { initUi = dataStoreRepository.getInitData() }
        val eventValues = HashMap<String, Any>()
        initUi?.CurrentCountry?.Code?.uppercase()?.let { eventValues["af_content_country"] = it }
        eventValues["af_payment_method"] = "GPB"
        eventValues["af_receipt_id"] = receiptId
        eventValues["af_currency"] = currency
        // Revenue is the caller's price string, unconverted.
        eventValues["af_revenue"] = price
        eventValues["af_content_id"] = productId
        AppsFlyerLib.getInstance().logEvent(context, "af_purchase", eventValues)
    }

    fun setUp(deeplinkAction: (Any?) -> Any?) {
        runBlocking { loginUser = dataStoreRepository.getLoginUser() }
        val conversionDataListener =
            DeeplinkConversionListener { deeplinkAction(it) }
        Log.d("AppsFlyerHelper", "AppsFlyer User : ${loginUser?.loginId}")
        // Configuration happens between init and start, so start runs with the collection and user
        // id settings applied.
        appsFlyer.init(context.getString(R.string.appsFlyerDevKey), conversionDataListener, context)
        appsFlyer.setCollectAndroidID(true)
        // With no stored login, the customer user id is left unset.
        appsFlyer.setCustomerUserId(loginUser?.loginId?.toString())
        appsFlyer.start(context)
        appsFlyer.setDebugLog(false)
    }

    fun sendVoucherRedemption(voucherCode: String?, contentType: String?, voucherValue: String?) {
        // This map allows null values: a null voucher code or value is sent as null, while a null
        // content type becomes "".
        val eventValues = HashMap<String, Any?>()
        eventValues["af_voucher_redemption"] = voucherCode
        eventValues["af_content_type"] = contentType ?: ""
        eventValues["af_voucher_value"] = voucherValue
        AppsFlyerLib.getInstance().logEvent(
            context,
            "af_voucher_code",
            eventValues
        )
    }
}
