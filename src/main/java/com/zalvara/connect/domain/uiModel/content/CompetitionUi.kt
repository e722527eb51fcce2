/*
 * Carries display fields for a competition, with its related menu items; every field is nullable
 * and defaults to null.
 */
package com.zalvara.connect.domain.uiModel.content

import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi

data class CompetitionUi(
    val code: String? = null,
    val genre: String? = null,
    val id: String? = null,
    val logo: String? = null,
    val poster: String? = null,
    val hasTeam:Boolean?=null,
    val menuItems: List<RelatedMenuUi>? = null,
    val name: String? = null
)
