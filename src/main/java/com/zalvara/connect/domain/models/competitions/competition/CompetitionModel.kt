/*
 * Wraps one optional Competition, which is null when none is passed.
 */
package com.zalvara.connect.domain.models.competitions.competition

data class CompetitionModel(
    val Competition: Competition? = null
)
