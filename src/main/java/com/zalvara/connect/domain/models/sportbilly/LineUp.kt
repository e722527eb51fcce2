/*
 * One lineup entry that pairs an optional Player with formation place, mission, status and related
 * string fields, each nullable and null by default.
 */
package com.zalvara.connect.domain.models.sportbilly

data class LineUp(
    val formationPlace: Int? = null,
    val mission: String? = null,
    val no: String? = null,
    val player: Player? = null,
    val status: String? = null,
    val subMission: String? = null
)
