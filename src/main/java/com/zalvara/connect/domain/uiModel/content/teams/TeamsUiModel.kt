/*
 * Holds a nullable list of TeamsUiItem entries; unlike TeamUiModel, it defaults to null rather
 * than an empty list.
 */
package com.zalvara.connect.domain.uiModel.content.teams

data class TeamsUiModel(
    val items: List<TeamsUiItem>? =null
)
