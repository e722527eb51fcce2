/*
 * Wraps a nullable mutable list of standing items that defaults to null, so callers must handle
 * null as well as empty.
 */
package com.zalvara.connect.domain.models.sportbilly.standings

data class SportBillyStandingModel(
    val Items: MutableList<SportBillyStandingItem>? = null
)
