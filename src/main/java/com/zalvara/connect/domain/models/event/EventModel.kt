/*
 * Carries one event's details, with start and end times kept as strings plus linked Epg, Vod and
 * RelatedMenu lists; every field is nullable and defaults to null.
 */
package com.zalvara.connect.domain.models.event

import com.zalvara.connect.domain.models.general.epg.Epg
import com.zalvara.connect.domain.models.general.vod.Vod

data class EventModel(
	val AwayTeamLogo: String? = null,
	val EpgList: List<Epg>? = null,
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
	val VodList: List<Vod>? = null,
	val MenuItems: List<RelatedMenu>? = null
)
