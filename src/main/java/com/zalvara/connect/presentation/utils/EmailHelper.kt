package com.zalvara.connect.presentation.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

/** Opens the user's mail app on a new message. */
object EmailHelper {

    /**
     * A mailto: intent, so only mail apps answer it; without one installed nothing happens beyond
     * a log line.
     */
    fun openEmailComposer(context: Context, toEmail: String, subject: String, body: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(toEmail))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.d("EmailHelper", "no mail app: ${e.message}")
        }
    }
}
