/*
 * Holds one match record, with team details, line-ups, managers, formations, referees, score,
 * season, venue and half and match timing, as an immutable Kotlin data class; every property is
 * nullable and defaulted, so any subset of fields can be supplied when building it.
 */
package com.zalvara.connect.domain.models.sportbilly

import com.zalvara.connect.domain.models.sportbilly.headToHead.Referee
import com.zalvara.connect.domain.models.sportbilly.headToHead.Score
import com.zalvara.connect.domain.models.sportbilly.headToHead.Season

/**
 * The defaults are not uniform: strings, lists, awayTeam, score and season start as null; the Int
 * fields start at 0; the Booleans start at false; and homeTeam starts as a fresh HomeTeam(). A
 * default-built instance therefore has a non-null homeTeam but a null awayTeam. Callers can still
 * pass null explicitly to any field.
 */
data class SportBillyGetMatchModel(
    val attendance: String? = null,
    val awayTeam: AwayTeam? = null,
    val awayTeamFormation: String? = null,
    val awayTeamLineUp: List<LineUp>? = null,
    val awayTeamManager: String? = null,
    val firstHalfEnded: String? = null,
    val firstHalfStarted: String? = null,
    val firstHalfTime: Int? = 0,
    val homeTeam: HomeTeam? = HomeTeam(),
    val homeTeamFormation: String? = null,
    val homeTeamLineUp: List<LineUp>? = null,
    val homeTeamManager: String? = null,
    val id: Int? = 0,
    val isCompleted: Boolean? = false,
    val isLivePreview: Boolean? = false,
    val liveStatus: Int? = 0,
    val matchDate: String? = null,
    val matchEnded: String? = null,
    val matchStarted: String? = null,
    val matchStatus: String? = null,
    val matchTime: Int? = 0,
    val referees: List<Referee>? = null,
    val round: Int? = 0,
    val score: Score? = null,
    val season: Season? = null,
    val secondHalfStarted: String? = null,
    val secondHalfTime: Int? = 0,
    val venue: String? = null
)
