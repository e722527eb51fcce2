/*
 * Holds one guide entry whose fields are all nullable and default to null, so a caller can build
 * it from any subset of values by name.
 */
package com.zalvara.connect.domain.models.general.epg

data class Epg(
    val AwayTeamLogo: String?=null,
    val AwayTeamName: String?=null,
    val ChannelId: String?=null,
    val EndTime: String?=null,
    val Genre: String?=null,
    val HomeTeamLogo: String?=null,
    val HomeTeamName: String?=null,
    val EpgId: String?=null,
    val IsLive: Boolean?=null,
    val Poster: String?=null,
    val ShowLogo: Boolean?=null,
    val StartTime: String?=null,
    val Subtitle: String?=null,
    val Title: String?=null,
    val VideoTag: String?=null
){
    /**
     * Spells out all fifteen constructor properties in declaration order, so a property added to
     * the constructor is left out of this text until it is added here too.
     */
    override fun toString(): String {
        return "Epg(AwayTeamLogo=$AwayTeamLogo, AwayTeamName=$AwayTeamName, ChannelId=$ChannelId, EndTime=$EndTime, Genre=$Genre, HomeTeamLogo=$HomeTeamLogo, HomeTeamName=$HomeTeamName, EpgId=$EpgId, IsLive=$IsLive, Poster=$Poster, ShowLogo=$ShowLogo, StartTime=$StartTime, Subtitle=$Subtitle, Title=$Title, VideoTag=$VideoTag)"
    }
}
