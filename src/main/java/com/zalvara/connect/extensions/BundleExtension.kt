/*
 * Reads the URI string of the intent that the Navigation component stores in a destination's
 * arguments when it was opened from a deep link. The receiver form only delegates to the plain
 * function.
 */
package com.zalvara.connect.extensions

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.os.BundleCompat

fun extractDeepLinkData(bundle: Bundle?): String? {
    // From API 33 the intent is read through BundleCompat; older versions use the deprecated key lookup.
    val intent: Intent? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (bundle != null) BundleCompat.getParcelable(bundle, "android-support-nav:controller:deepLinkIntent", Intent::class.java) else null
        } else {
            @Suppress("DEPRECATION")
            bundle?.getParcelable("android-support-nav:controller:deepLinkIntent")
        }

    // The result is null when the bundle is null, when it holds no such intent, or when the intent
    // has no data.
    return intent?.data?.toString()
}

@JvmName("extractDeepLinkDataOf")
fun Bundle?.extractDeepLinkData(): String? = extractDeepLinkData(this)
