package com.zalvara.connect.presentation.utils.enums

/**
 * The kind of list a "see all" rails screen shows. RailsFragment sends a fixed menu id for each
 * kind; a deep-link path (rails/live, rails/upcoming, …, competitions) picks one too.
 */
enum class MenuTypeEnum {
    LIVE_NOW,
    UPCOMING_LIVE,
    RECENTLY_LIVE,
    ON_AIR,
    CATALOG,
    COMPETITION,
}
