package com.zalvara.connect.presentation.utils.enums

/**
 * Where a rail or banner item was opened from, for the analytics of the home screens.
 */
enum class NavigationType {
    FROM_ALL_RAILS,
    FROM_CATALOG_BANNERS,
    FROM_SPORTS,
    FROM_HOME,
    FROM_HEADER_BANNER
}
