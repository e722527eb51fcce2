package com.zalvara.connect.utils

/** Fixed values the screens share. */
object Constants {
    /** Where the verify-email screen's "reach out to us" link writes to. */
    const val CONTACT_PROD_EMAIL = "support@app.example"

    /** Paths on the web site (R.string.base_url) that screens open in the in-app WebView. */
    object Networking {
        /** The page where a member manages or cancels the current subscription. */
        const val MANAGE_URL = "manage-subscription"
    }
}
