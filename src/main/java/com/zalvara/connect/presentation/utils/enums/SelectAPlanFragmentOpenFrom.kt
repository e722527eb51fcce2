package com.zalvara.connect.presentation.utils.enums

/**
 * Where the plan selection was opened from; the arguments carry it as a Serializable. The player
 * opens it by ordinal (7, FREE_CONTENT, from the free-preview views), so the order is fixed.
 */
enum class SelectAPlanFragmentOpenFrom {
    OPEN_FROM_ACCOUNT,
    OPEN_FROM_REGISTRATION,
    OPEN_FROM_SIGN_UP_COMPLETED,
    OPEN_FROM_VERIFICATION_COMPLETED,
    OPEN_FROM_AU_NZ_START_SIGN_UP,
    OPEN_FROM_AU_NZ_SIGN_UP_COMPLETED,
    HOME_ACCOUNT_SHEET,
    FREE_CONTENT,
    HOME_TOGGLER,
    TOGGLER,
    PAYWALL_LANDSCAPE,
    REDEEM_3GIMI,
    AR_BACK_BUTTON,
}
