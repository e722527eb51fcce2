package com.zalvara.connect.presentation.utils.enums

/** Change the password of a logged-in user, or set a new one after a forgotten-password OTP. */
enum class ChangePasswordStatus {
    CHANGE_PASSWORD,
    FORGOT_PASSWORD,
}
