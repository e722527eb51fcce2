/*
 * Wraps the list of events, and a missing list stays null.
 */
package com.zalvara.connect.domain.models.sportbilly.event

data class SportBillyEventModel(
    val Events: List<Event>? = null
)
