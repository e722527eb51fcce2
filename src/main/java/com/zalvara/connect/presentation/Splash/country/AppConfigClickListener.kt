/*
 * Builds an initialization request from device, app and locale details plus the fragment's chosen
 * country code when the view is clicked. It then asks the fragment's view model for the app
 * configuration and hands each emitted state back to the fragment's handleAppConfig.
 */
package com.zalvara.connect.presentation.Splash.country

import android.os.Build
import android.provider.Settings
import android.view.View
import com.zalvara.connect.domain.request.init.InitRequest
import com.zalvara.connect.extensions.listen
import device.DeviceUtils

@Suppress("DEPRECATION")
class AppConfigClickListener(private val fragment: SelectCountryFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = fragment.viewModel
        // A missing ANDROID_ID is sent as the text "null", because toString on a null String
        // yields that, and a null language falls back to "EN".
        val request = InitRequest(
            DeviceUtils.deviceId(fragment.requireContext()),
            DeviceUtils.appVersion(fragment.requireContext()).toString(),
            fragment.code,
            Build.BRAND.toString(),
            Settings.Secure.getString(
                fragment.requireContext().contentResolver,
                Settings.Secure.ANDROID_ID
            ).toString(),
            Build.MODEL.toString(),
            // device type: 5 for tablets, 4 otherwise
            if (DeviceUtils.isTablet(fragment.requireContext())) 5 else 4,
            Build.VERSION.SDK_INT.toString(),
            DeviceUtils.getLanguage() ?: "EN"
        )
        // Each click gets a fresh flow from getAppConfig and starts a new listen subscription tied
        // to the fragment.
        viewModel.getAppConfig(request).listen(fragment) { state ->
            fragment.handleAppConfig(state)
        }
    }
}
