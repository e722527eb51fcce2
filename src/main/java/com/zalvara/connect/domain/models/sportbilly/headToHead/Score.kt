/*
 * Holds home and away scores, full and half, as nullable Ints.
 */
package com.zalvara.connect.domain.models.sportbilly.headToHead

data class Score(
    val awayScore: Int? = null,
    val awayScoreHalf: Int? = null,
    val homeScore: Int? = null,
    val homeScoreHalf: Int? = null
)
