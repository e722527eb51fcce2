package com.zalvara.connect.presentation.utils.enums

/** Whether the reset link went to an email or the password was reset by phone. */
enum class ForgotPasswordResultFragmentStatus {
    EMAIL,
    PHONE,
}
