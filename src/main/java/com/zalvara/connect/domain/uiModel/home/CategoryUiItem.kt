/*
 * Carries the display data for one home-screen entry as a single serializable value, with every
 * property nullable and defaulting to null so callers set only the fields they have. Only the last
 * three properties can change after construction.
 */
package com.zalvara.connect.domain.uiModel.home

import com.zalvara.connect.domain.uiModel.event.EpgUi
import java.io.Serializable

/**
 * Equality, hashCode and copy cover all constructor properties, including the var ones, so
 * changing isSelected, EPG or requestTime alters equality and the hash. Java serialization fails
 * at runtime if EPG or any program element is not itself serializable.
 */
data class CategoryUiItem(
    val awayTeamName: String? = null,
    val awayTeamLogo: String? = null,
    val buttonLabel: String? = null,
    val channelId: Int? = null,
    val cmsContentId: String? = null,
    val countdownDate: String? = null,
    val displayName: String? = null,
    val duration: Int? = null,
    val EPGStartTime:String? = null,
    val epgId: String? = null,
    val eventEndTime: String? = null,
    val eventId: String? = null,
    val eventName: String? = null,
    val eventStartTime: String? = null,
    val genre: String? = null,
    val height: String? = null,
    val homeTeamLogo: String? = null,
    val homeTeamName: String? = null,
    val id: String? = null,
    val imagePath: String? = null,
    val isFree: Boolean? = null,
    val isLive: Boolean? = null,
    val logo: String? = null,
    val name: String? = null,
    val poster: String? = null,
    val program: List<EpgUi?>? = null,
    val programName: String? = null,
    val showLogos: Boolean? = null,
    val sortOrder: Int? = null,
    val startTime: String? = null,
    val subtitle: String? = null,
    val title: String? = null,
    val url: String? = null,
    val videoTag: String? = null,
    val visitorTeamLogo: String? = null,
    val visitorTeamName: String? = null,
    val width: String? = null,
    var isSelected: Boolean? = null,
    var EPG: EpgUi? = null,
    var requestTime: String? = null
):Serializable
