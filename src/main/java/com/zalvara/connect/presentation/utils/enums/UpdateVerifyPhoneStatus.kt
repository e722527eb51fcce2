package com.zalvara.connect.presentation.utils.enums

/** Why the phone OTP screen is shown: a new phone number, or a password reset by phone. */
enum class UpdateVerifyPhoneStatus {
    UPDATE_PHONE_NUMBER,
    RESET_PASSWORD,
}
