/*
 * Smaller team entry with only code, id, logo and name and no poster or menu items, all nullable
 * and null by default.
 */
package com.zalvara.connect.domain.uiModel.content.teams

data class TeamsUiItem(

    val code: String? = null,

    val id: String? = null,

    val logo: String? = null,

    val name: String? = null
)
