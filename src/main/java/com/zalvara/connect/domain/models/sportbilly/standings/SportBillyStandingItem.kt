/*
 * Holds one standings entry as five nullable strings, each defaulting to null, so any can be
 * absent.
 */
package com.zalvara.connect.domain.models.sportbilly.standings

data class SportBillyStandingItem(
    val awayTeamValue: String? = null,
    val code: String? = null,
    val homeTeamValue: String? = null,
    val name: String? = null,
    val type: String? = null
)
