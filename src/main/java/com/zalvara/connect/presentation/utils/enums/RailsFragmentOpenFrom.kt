package com.zalvara.connect.presentation.utils.enums

/** Where the rails screen was opened from; it decides which fields the rails request carries. */
enum class RailsFragmentOpenFrom {
    HOME,
    HOME_MENU_ICON,
    RELATED_MENU,
    BOTTOM_BANNER,
    BANNER_BOTTOM_BANNER,
    DEEPLINK,
    DEEPLINK_SPORT,
}
