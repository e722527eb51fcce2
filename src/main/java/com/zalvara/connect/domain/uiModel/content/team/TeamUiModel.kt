/*
 * Wraps a nullable list of TeamUiItem entries, which defaults to an empty list rather than null.
 */
package com.zalvara.connect.domain.uiModel.content.team

data class TeamUiModel(
    val items: List<TeamUiItem>? = emptyList()
)
