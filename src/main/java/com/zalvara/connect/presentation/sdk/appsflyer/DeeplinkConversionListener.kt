/*
 * Logs every AppsFlyer conversion and attribution callback under one tag; only an app-open
 * attribution does more, passing its "af_dp" value to the action supplied at construction.
 */
package com.zalvara.connect.presentation.sdk.appsflyer

import android.util.Log
import com.appsflyer.AppsFlyerConversionListener

/**
 * deeplinkAction runs at most once per app-open attribution and receives the "af_dp" string as is,
 * without parsing.
 */
class DeeplinkConversionListener(private val deeplinkAction: (String) -> Unit) :
    AppsFlyerConversionListener {
    override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
        Log.d("AppsFlyerHelper", "onConversionDataSuccess $conversionData")
    }

    override fun onConversionDataFail(errorMessage: String?) {
        Log.d("AppsFlyerHelper", "onConversionDataFail $errorMessage")
    }

    override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
        Log.d("AppsFlyerHelper", "onAppOpenAttribution $attributionData")
        Log.d("AppsFlyerHelper", "AppsFlyerHelper Deeplink $attributionData")
        // A null map and a map without "af_dp" both give null here, so neither one reaches the
        // action.
        val navTo = attributionData?.get("af_dp")
        if (navTo != null) {
            deeplinkAction(navTo)
        } else {
            Log.d("AppsFlyerHelper", "af_dp not found in attribution data.")
        }
    }

    override fun onAttributionFailure(errorMessage: String?) {
        Log.d("AppsFlyerHelper", "onAttributionFailure $errorMessage")
    }
}
