package com.zalvara.connect.domain.uiModel.event

import java.io.Serializable

/** Event Details **/
data class EventUiModel(
    val AwayTeamLogo: String? = null,
    val EpgList: List<EpgUi>? = null,
    val EventEndTime: String? = null,
    val EventStartTime: String? = null,
    val Genre: String? = null,
    val HomeTeamLogo: String? = null,
    val OptaId: Int? = null,
    val Poster: String? = null,
    val ShowLogo: Boolean? = null,
    val SportBillyId: Int? = null,
    val Subtitle: String? = null,
    val Title: String? = null,
    val VodList: List<VodUi>? = null,
    val MenuItems: List<RelatedMenuUi>? = null
) : Serializable
