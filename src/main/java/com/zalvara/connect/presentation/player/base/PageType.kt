package com.zalvara.connect.presentation.player.base

/** The page a playback is watched from, for Mux ("wty"): only the event page is reported. */
enum class PageType {
    EVENT_PAGE,
}
