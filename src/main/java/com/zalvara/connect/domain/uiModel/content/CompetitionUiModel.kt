package com.zalvara.connect.domain.uiModel.content

/**
 * A default instance has no competition; readers must null-check Competition.
 */
data class CompetitionUiModel(
    val Competition: CompetitionUi? = null
) {
    // Lower-case name the screens read.
    @get:JvmName("competitionValue") val competition: CompetitionUi? get() = Competition
}
