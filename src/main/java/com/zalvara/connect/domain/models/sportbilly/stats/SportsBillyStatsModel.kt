/*
 * Holds a nullable mutable list of stats items, which defaults to null.
 */
package com.zalvara.connect.domain.models.sportbilly.stats

data class SportsBillyStatsModel(
    val Items: MutableList<SportsBillyStatsItem>? = null,
)
