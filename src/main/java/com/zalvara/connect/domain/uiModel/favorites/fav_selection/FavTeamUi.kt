/*
 * Team display data with no hasTeam flag and all fields defaulting to null.
 */
package com.zalvara.connect.domain.uiModel.favorites.fav_selection

data class FavTeamUi(
    val code:String?=null,
    val genre:String?=null,
    val id:String?=null,
    val logo:String?=null,
    val name:String?=null,
    val poster:String?=null
)
