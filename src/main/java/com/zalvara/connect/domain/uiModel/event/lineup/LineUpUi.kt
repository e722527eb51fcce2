/*
 * Holds one lineup row for display around a Player; every field except formattionType and
 * makeDivider defaults to null.
 */
package com.zalvara.connect.domain.uiModel.event.lineup

import com.zalvara.connect.domain.models.sportbilly.Player

data class LineUpUi(
    val formationPlace: Int? = null,
    val mission: String? = null,
    val no: String? = null,
    val player: Player? = null,
    val status: String? = null,
    val subMission: String? = null,
    val formattionType: Int,
    val makeDivider: Boolean,
)
