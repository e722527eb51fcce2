package com.zalvara.connect.presentation.player.base

/** The experiment name reported to Mux ("fnm") for free content and for free previews. */
enum class ExperimentalName(val value: String) {
    FREE_PLAYBACK("free_playback"),
    FREE_PREVIEW("free_preview"),
}
