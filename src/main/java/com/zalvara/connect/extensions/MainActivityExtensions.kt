package com.zalvara.connect.extensions

import android.app.Activity
import android.content.Intent
import com.zalvara.connect.presentation.MainActivity

/**
 * Restarts the main shell on its home tab: the task is cleared, so the screens above it (a result
 * page, for instance) are gone and back leaves the app.
 */
fun Activity.startMainActivity() {
    startActivity(
        Intent(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
}
