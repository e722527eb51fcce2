/*
 * Sends analytics events and user attributes to the Braze SDK and configures it for the app. The
 * constructor registers the device's advertising ID. setUp reads a stored base URL from
 * dataStoreRepository, picks the matching API key and calls Braze.configure. Each remaining method
 * fetches Braze.getInstance(context) again to log a custom event or change an attribute. Attribute
 * writes go through currentUser, so they do nothing when Braze has no current user.
 */
package com.zalvara.connect.presentation.sdk.braze

import android.content.Context
import android.util.Log
import com.zalvara.connect.R
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.extensions.mapToBrazeMostFavList
import com.zalvara.connect.extensions.toBrazeJsonObject
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.braze.Braze
import com.zalvara.connect.domain.uiModel.favorites.most_fav.MostFavUi
import com.braze.configuration.BrazeConfig
import com.braze.models.outgoing.BrazeProperties
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.runBlocking
import unnamed.BrazeCustomAttribute

class BrazeHelper(
    val context: Context,
    val dataStoreRepository: DataStoreRepositoryImpl,
) {
    init {
        // Any exception here is caught and only printed, including the one checkNotNull throws for
        // a null advertising ID, so it never makes constructing the helper fail.
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            Braze.getInstance(context).setGoogleAdvertisingId(
                checkNotNull(adInfo.id),
                adInfo.isLimitAdTrackingEnabled
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun logBannerView(bannerName: String?, screenName: String?) {
        // Null names are sent as empty strings, so both properties are always present on the
        // event.
        val properties: BrazeProperties = run {
            BrazeProperties().apply {
                addProperty("banner_name", bannerName ?: "")
                addProperty("screen_name", screenName ?: "")
            }
        }
        Braze.getInstance(context).logCustomEvent("cli_banner_view", properties)
    }

    /** Logs a voucher redemption: whether it succeeded and the package it unlocked (empty if none). */
    fun logVoucherRedeem(isSuccess: Boolean, packageName: String?) {
        val properties = BrazeProperties().apply {
            addProperty("is_success", isSuccess)
            addProperty("package_name", packageName ?: "")
        }
        Braze.getInstance(context).logCustomEvent("voucher_redeem", properties)
    }

    /** Logs a custom event with the given properties, e.g. proceed_to_payment. */
    fun sendEvent(dataMap: Map<String, String>, event: String) {
        // Each map entry becomes one string property, and an empty map logs the event with no
        // properties.
        val properties = BrazeProperties().apply { dataMap.forEach { (key, value) -> addProperty(key, value) } }
        Braze.getInstance(context).logCustomEvent(event, properties)
    }

    fun updateFavourites(mostFav: List<MostFavUi>) {
        // An empty list removes sdp_favourites from the profile instead of storing an empty JSON
        // value. A non-empty list is converted by the mapToBrazeMostFavList and toBrazeJsonObject
        // extensions. Both branches are skipped when currentUser is null.
        when {
            mostFav.isEmpty() -> Braze.getInstance(context).currentUser?.unsetCustomUserAttribute(
                "sdp_favourites"
            )

            else -> Braze.getInstance(context).currentUser?.setCustomAttribute(
                "sdp_favourites",
                mostFav.mapToBrazeMostFavList().toBrazeJsonObject()
            )
        }
    }

    fun setUserAttribute(attribute: BrazeCustomAttribute, value: String?) {
        // The value!! below depends on this check returning for a null value; the attribute is
        // stored under attribute.value.
        if (value.isNull()) return
        val currentUser = Braze.getInstance(context).currentUser
        if (currentUser != null) {
            currentUser.setCustomAttribute(attribute.value, value!!)
        }
    }

    fun setUp() {
        var apiKey = ""
        var BrazeBaseUrl: String? = ""
        // runBlocking holds this thread until setUpBrazeUrl has handed the stored URL to the
        // lambda, so BrazeBaseUrl is filled before the fallback below reads it.
        runBlocking {
            setUpBrazeUrl(dataStoreRepository) { BrazeBaseUrl = it }
        }
        // Without a stored URL the default service environment is used
        BrazeBaseUrl = when {
            BrazeBaseUrl.isNullOrEmpty() -> "https://mobileservice.apac.example/"
            else -> BrazeBaseUrl
        }
        // This log runs before Braze.configure, so it shows whatever current user the instance
        // reports before configuration.
        Log.d(
            "BrazeHelper",
            "currentUser ${Braze.getInstance(context).currentUser?.userId?.toString()}"
        )
        Log.d("BrazeHelper", "Braze BaseURl $BrazeBaseUrl")
        // The API key depends on the service environment
        when (BrazeBaseUrl) {
            "https://mobileservice.apacreg.example/" -> apiKey =
                context.getString(R.string.braze_api_key_stage)

            "https://mobileservice.apactest.example/" -> apiKey =
                context.getString(R.string.braze_api_key_test)

            "https://mobileservice.apac.example/" -> apiKey =
                context.getString(R.string.braze_api_key)
        }
        // The base URL only chooses apiKey, while the endpoint comes from the
        // braze_custom_endpoint string. The fallback URL is one of the three listed, so a missing
        // URL resolves to braze_api_key. Any other URL leaves apiKey as the empty string it
        // started with.
        val brazeConfig = BrazeConfig.Builder()
            .setApiKey(apiKey)
            .setCustomEndpoint(context.getString(R.string.braze_custom_endpoint))
            .setSessionTimeout(60)
            .setHandlePushDeepLinksAutomatically(
                context.resources.getBoolean(R.bool.braze_handle_push_deep_links_automatically)
            )
            .setGreatNetworkDataFlushInterval(10)
            .setIsFirebaseCloudMessagingRegistrationEnabled(
                context.resources.getBoolean(R.bool.braze_firebase_cloud_messaging_registration_enabled),
            )
            .setFirebaseCloudMessagingSenderIdKey(
                context.getString(R.string.braze_firebase_cloud_messaging_sender_id_key),
            )
            .setDefaultNotificationChannelName(
                context.getString(R.string.braze_default_notification_channel_name),
            )
            .setDefaultNotificationChannelDescription(
                context.getString(R.string.braze_default_notification_channel_description),
            )
            .build()
        // Configuration is applied only after the key is chosen, and the log lines that follow
        // read the user and device ID from the configured instance.
        Braze.configure(context, brazeConfig)
        Log.d(
            "BrazeHelper",
            "Braze Current UserId" + Braze.getInstance(context).currentUser?.userId
        )
        Log.d("BrazeHelper", "Braze Device ID " + Braze.getInstance(context).deviceId)
        Log.d("BrazeHelper", "Braze Current User" + Braze.getInstance(context).currentUser)
    }

}
