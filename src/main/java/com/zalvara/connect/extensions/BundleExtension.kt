package com.zalvara.connect.extensions

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.appsflyer.internal.n_2

fun extractDeepLinkData(bundle: Bundle?): String? {
    // From API 33 the intent is read through n_2.g; older versions use the deprecated key lookup.
    val intent: Intent? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (bundle != null) n_2.g(bundle) as Intent? else null
        } else {
            @Suppress("DEPRECATION")
            bundle?.getParcelable("android-support-nav:controller:deepLinkIntent")
        }

    return intent?.data?.toString()
}
