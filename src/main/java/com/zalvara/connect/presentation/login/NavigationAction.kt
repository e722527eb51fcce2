package com.zalvara.connect.presentation.login

/**
 * What the auth sheet opens with; passed by name in the "navigationAction" argument and mapped to
 * the start direction of nav_auth (AuthBottomSheetFragment).
 */
enum class NavigationAction {
    LOGIN,
    PURCHASE,
    SIGNUP,
    REMINDER,
}
