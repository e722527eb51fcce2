/*
 * Immutable, Serializable UI value for one Vod entry with titles, timing, teams, logos, poster and
 * flags.
 */
package com.zalvara.connect.domain.uiModel.event

import java.io.Serializable

/**
 * Fields default to null, the nullable isFree and showLogos keep null distinct from false, and
 * startTime stays an unparsed string.
 */
data class VodUi(
    val id: String? = null,
    val cmsContentId: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val startTime: String? = null,
    val duration: Int? = null,
    val isFree: Boolean? = null,
    val headline: String? = null,
    val videoTag: String? = null,
    val genre: String? = null,
    val homeTeamName: String? = null,
    val homeTeamLogo: String? = null,
    val awayTeamName: String? = null,
    val awayTeamLogo: String? = null,
    val poster: String? = null,
    val showLogos: Boolean? = null
): Serializable
