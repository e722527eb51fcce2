package com.zalvara.connect.presentation.utils.enums

/** What a sign-up must verify: the email, the phone number, or both (AU/NZ). */
enum class VerifiedType {
    EMAIL,
    PHONE_NUMBER,
    BOTH,
}
