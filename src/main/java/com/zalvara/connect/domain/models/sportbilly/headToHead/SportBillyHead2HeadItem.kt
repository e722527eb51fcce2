/*
 * Describes one head-to-head match, grouping teams, score, season, referees, venue and timing
 * fields.
 */
package com.zalvara.connect.domain.models.sportbilly.headToHead

/**
 * All properties default to null, so an instance can be built from any subset of fields; the date
 * and time fields stay raw strings with no parsing.
 */
data class SportBillyHead2HeadItem(
    val awayTeam: AwayTeam? = null,
    val firstHalfEnded: String? = null,
    val firstHalfStarted: String? = null,
    val homeTeam: HomeTeam? = null,
    val id: Int? = null,
    val isCompleted: Boolean? = null,
    val liveStatus: Int? = null,
    val matchDate: String? = null,
    val matchEnded: String? = null,
    val matchStarted: String? = null,
    val matchStatus: String? = null,
    val referees: List<Referee>? = null,
    val rewrite_id: String? = null,
    val round: Int? = null,
    val score: Score? = null,
    val season: Season? = null,
    val secondHalfStarted: String? = null,
    val stadium: String? = null,
    val venue: String? = null
)
