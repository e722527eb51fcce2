/*
 * Carries one past meeting between two teams for a head-to-head list, reusing the sportbilly
 * head-to-head team, score, season and referee models and adding a logo string for each side.
 */
package com.zalvara.connect.domain.uiModel.event.stats.headToHead

import com.zalvara.connect.domain.models.sportbilly.headToHead.AwayTeam
import com.zalvara.connect.domain.models.sportbilly.headToHead.HomeTeam
import com.zalvara.connect.domain.models.sportbilly.headToHead.Referee
import com.zalvara.connect.domain.models.sportbilly.headToHead.Score
import com.zalvara.connect.domain.models.sportbilly.headToHead.Season

/**
 * Every property is nullable and defaults to null, so an item can be built from partial data and
 * readers must handle absent values; data class equality compares all twenty-one properties.
 */
data class SportBillyHead2HeadUiItem(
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
    val venue: String? = null,
    val homeTeamLogo: String? = null,
    val awayTeamLogo: String? = null,
)
