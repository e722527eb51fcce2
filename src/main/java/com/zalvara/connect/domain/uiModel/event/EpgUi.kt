/*
 * Holds one programme-guide entry decoded by kotlinx.serialization from PascalCase keys, plus
 * mutable fields that screens set afterwards: reference time, channel logo, reminder flag and
 * tablet date parts. It also implements java.io.Serializable, derives a reminder key, and exposes
 * camelCase read-only aliases.
 */
package com.zalvara.connect.domain.uiModel.event

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input that lacks any key still decodes, with absent guide
 * fields left null.
 */
@Serializable
data class EpgUi(
    val AwayTeamLogo: String? = null,
    val AwayTeamName: String? = null,
    val ChannelId: String? = null,
    val EndTime: String? = null,
    val Genre: String? = null,
    val HomeTeamLogo: String? = null,
    val HomeTeamName: String? = null,
    val EpgID: String? = null,
    val Id: String? = null,
    val IsLive: Boolean? = null,
    val Poster: String? = null,
    val ShowLogo: Boolean? = null,
    val StartTime: String? = null,
    val Subtitle: String? = null,
    val Title: String? = null,
    val VideoTag: String? = null,
    var filterRefTime: String = "",
    var channelLogo: String? = null,
    var isInReminder: Boolean = false,
    var dayForTablet: String? = null,
    var monthForTablet: String? = null,
    var visibilityForTablet: Boolean = true
) : java.io.Serializable {

    /**
     * Recomputed on each read from three fields; a null part prints as "null", so EpgID "e1",
     * StartTime null and ChannelId "7" give "e1-null-7".
     */
    val reminderID get() = "$EpgID-$StartTime-$ChannelId"

    // The screens read the fields by their camelCase names; these name the same values (JVM names
    // differ from the PascalCase getters).
    @get:JvmName("awayTeamLogoValue") val awayTeamLogo get() = AwayTeamLogo
    @get:JvmName("awayTeamNameValue") val awayTeamName get() = AwayTeamName
    @get:JvmName("channelIdValue") val channelId get() = ChannelId
    @get:JvmName("endTimeValue") val endTime get() = EndTime
    @get:JvmName("genreValue") val genre get() = Genre
    @get:JvmName("homeTeamLogoValue") val homeTeamLogo get() = HomeTeamLogo
    @get:JvmName("homeTeamNameValue") val homeTeamName get() = HomeTeamName
    @get:JvmName("epgIdValue") val epgId get() = EpgID
    @get:JvmName("idValue") val id get() = Id
    /**
     * This alias is Boolean?, so callers must treat null separately from false.
     */
    @get:JvmName("isLiveValue") val isLive get() = IsLive
    @get:JvmName("posterValue") val poster get() = Poster
    @get:JvmName("showLogoValue") val showLogo get() = ShowLogo
    @get:JvmName("startTimeValue") val startTime get() = StartTime
    @get:JvmName("subtitleValue") val subtitle get() = Subtitle
    @get:JvmName("titleValue") val title get() = Title
    @get:JvmName("videoTagValue") val videoTag get() = VideoTag
}
