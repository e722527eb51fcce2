/*
 * Has the same five nullable string fields as the standings item, each defaulting to null.
 */
package com.zalvara.connect.domain.models.sportbilly.stats

data class SportsBillyStatsItem(
    val awayTeamValue: String? = null,
    val code: String? = null,
    val homeTeamValue: String? = null,
    val name: String? = null,
    val type: String? = null
)
