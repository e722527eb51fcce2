/*
 * Holds display data for one competition; every field defaults to null, and menuItems is untyped.
 */
package com.zalvara.connect.domain.uiModel.competitions.competition

data class CompetitionItemUiModel(
    val code: String? = null,
    val id: String? = null,
    val logo: String? = null,
    val menuItems: Any? = null,
    val name: String? = null,
    val genre: String? = null,
    val poster: String? = null
)
