/*
 * Holds one category entry as a flat Kotlin data class with no logic of its own. Every property is
 * nullable and defaults to null, so a caller can build an instance from any subset of fields and
 * must null-check each value it reads.
 */
package com.zalvara.connect.domain.models.home

import com.zalvara.connect.domain.models.general.epg.Epg

/**
 * Equality, hashCode and copy are generated from all constructor properties. Program is compared
 * through its List equals. EPG and Epg are two separate properties of type Epg, as are AwayTeam*
 * and VisitorTeam*, so setting one leaves its counterpart null.
 */
data class CategoryItem(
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
    val Epg: Epg? = null
)
