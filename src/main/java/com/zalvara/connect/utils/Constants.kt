package com.zalvara.connect.utils

/** Fixed values the screens share. */
object Constants {
    /** Where the verify-email screen's "reach out to us" link writes to. */
    const val CONTACT_PROD_EMAIL = "support@app.example"
}
