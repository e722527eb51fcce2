/*
 * Immutable competition record with every field nullable and defaulting to null, so an instance
 * can be built with any subset set.
 */
package com.zalvara.connect.domain.models.competitions.competition

import com.zalvara.connect.domain.models.event.RelatedMenu

data class Competition(
    val Code: String? = null,
    val Genre: String? = null,
    val Id: String? = null,
    val Logo: String? = null,
    val Poster: String? = null,
    val HasTeam: Boolean? = null,
    val MenuItems: List<RelatedMenu>? = null,
    val Name: String? = null
)
