/*
 * Competition display data, with every field, the hasTeam flag included, nullable and defaulting
 * to null.
 */
package com.zalvara.connect.domain.uiModel.favorites.fav_selection

data class FavCompetitionUi(
    val code:String?=null,
    val genre:String?=null,
    val hasTeam:Boolean?=null,
    val id:String?=null,
    val logo:String?=null,
    val name:String?=null,
    val poster:String?=null
)
