/*
 * Holds one competition or team entry for favourites selection, told apart by isTeam, with a
 * mutable isSelected flag.
 */
package com.zalvara.connect.domain.uiModel.favorites.fav_selection

data class FavCompetitionAndTeamUi(
    val code:String?=null,
    val genre:String?=null,
    val hasTeam:Boolean?=null,
    val id:String?=null,
    val logo:String?=null,
    val name:String?=null,
    val poster:String?=null,
    val isTeam:Boolean?=false,
    var isSelected:Boolean?=false
){
    // Equality is decided by name and genre only
    override fun equals(other: Any?): Boolean {
        if(this===other)return true
        if(other !is FavCompetitionAndTeamUi)return false
        else return ( this.name == other.name && this.genre == other.genre)
    }

    override fun hashCode(): Int {
        // A null name or genre hashes as 0, and isSelected takes no part, so toggling it never
        // moves an entry in a hash set.
        return 31 * name.hashCode() + genre.hashCode()
    }
}
