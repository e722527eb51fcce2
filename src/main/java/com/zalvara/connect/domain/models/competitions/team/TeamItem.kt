/*
 * Holds one team's code, id, images, name and RelatedMenu entries, with every field nullable and
 * defaulting to null.
 */
package com.zalvara.connect.domain.models.competitions.team

import com.zalvara.connect.domain.models.event.RelatedMenu

data class TeamItem(
    val Code: String? = null,
    val Id: String? = null,
    val Logo: String? = null,
    val Poster: String? = null,
    val MenuItems: List<RelatedMenu>? = null,
    val Name: String? = null
)
