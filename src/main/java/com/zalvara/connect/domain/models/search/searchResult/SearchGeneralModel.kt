/*
 * Holds one search result as a flat, immutable record in which every field is nullable, so one
 * shape can carry event, team, channel and programme-guide details with unused fields left null.
 * Equality, hashing, copy and toString come from the data class and cover every constructor
 * property.
 */
package com.zalvara.connect.domain.models.search.searchResult

import com.zalvara.connect.domain.models.event.Channel
import com.zalvara.connect.domain.models.general.epg.Epg

/**
 * Every parameter except Channel and EpgList defaults to null, so callers must pass those two
 * explicitly, though both still accept null. Programme-guide data can arrive as a single EPG entry
 * or as the Program and EpgList lists.
 */
data class SearchGeneralModel(
    val AwayTeamName: String? = null,
    val AwayTeamLogo: String? = null,
    val ButtonLabel: String? = null,
    val ChannelId: Int? = null,
    val CmsContentId: String? = null,
    val CountdownDate: String? = null,
    val DisplayName: String? = null,
    val Duration: Int? = null,
    val EPGStartTime: String? = null,
    val EpgId: String? = null,
    val EventEndTime: String? = null,
    val EventId: String? = null,
    val EventName: String? = null,
    val EventStartTime: String? = null,
    val Genre: String? = null,
    val Height: String? = null,
    val HomeTeamLogo: String? = null,
    val HomeTeamName: String? = null,
    val Id: String? = null,
    val ImagePath: String? = null,
    val IsFree: Boolean? = null,
    val IsLive: Boolean? = null,
    val Logo: String? = null,
    val Name: String? = null,
    val Poster: String? = null,
    val Program: List<Epg>? = null,
    val ProgramName: String? = null,
    val ShowLogos: Boolean? = null,
    val SortOrder: Int? = null,
    val StartTime: String? = null,
    val Subtitle: String? = null,
    val Title: String? = null,
    val URL: String? = null,
    val VideoTag: String? = null,
    val VisitorTeamLogo: String? = null,
    val VisitorTeamName: String? = null,
    val Width: String? = null,
    val EPG: Epg? = null,
    val Channel: Channel?,
    val EpgList : List<Epg>?
)
