/*
 * Immutable team entry holding a code, id, logo and poster strings, related menu entries and a
 * name, each nullable and null by default.
 */
package com.zalvara.connect.domain.uiModel.content.team

import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi

data class TeamUiItem(
    val code: String? = null,
    val id: String? = null,
    val logo: String? = null,
    val poster: String? = null,
    val menuItems: List<RelatedMenuUi>? = null,
    val name: String? = null
)
