/*
 * Reads the deep link redirect arguments out of a navigation bundle, and fails fast when a key is
 * absent.
 */
package com.zalvara.connect.presentation.core.home.deeplink

import android.os.Bundle

import androidx.navigation.NavArgs

data class RedirectDeeplinkFragmentArgs(
    val deeplink: String?,
    val loginType: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RedirectDeeplinkFragmentArgs {
            // The class loader is set before any read so that stored values resolve against this
            // app's classes.
            bundle.classLoader = RedirectDeeplinkFragmentArgs::class.java.classLoader
            val __deeplink : String?
            if (bundle.containsKey("deeplink")) {
                __deeplink = bundle.getString("deeplink")
            } else {
                throw IllegalArgumentException("Required argument \"deeplink\" is missing and does not have an android:defaultValue")
            }
            val __loginType : Int
            // Both keys are required, so a bundle lacking either one throws instead of defaulting.
            if (bundle.containsKey("loginType")) {
                __loginType = bundle.getInt("loginType")
            } else {
                throw IllegalArgumentException("Required argument \"loginType\" is missing and does not have an android:defaultValue")
            }
            return RedirectDeeplinkFragmentArgs(__deeplink, __loginType)
        }
    }
}
