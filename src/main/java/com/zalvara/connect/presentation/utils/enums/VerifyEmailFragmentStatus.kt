package com.zalvara.connect.presentation.utils.enums

/** The path that led to the email verification screen. */
enum class VerifyEmailFragmentStatus {
    SIGN_UP,
    LOGIN_FRAGMENT,
    ACCOUNT_FRAGMENT_EDIT_PROFILE_VERIFY,
    EDIT_PROFILE_UNVERIFIED,
    EDIT_PROFILE_UPDATE_SUCCESS,
}
