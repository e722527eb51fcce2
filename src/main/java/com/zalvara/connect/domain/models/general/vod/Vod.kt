/*
 * Immutable value for one on-demand video entry; all sixteen properties are nullable and default
 * to null, so any subset of fields can be supplied.
 */
package com.zalvara.connect.domain.models.general.vod

data class Vod(
    val Id: String? = null,
    val CmsContentId: String? = null,
    val Title: String? = null,
    val Subtitle: String? = null,
    val StartTime: String? = null,
    val Duration: Int? = null,
    val IsFree: Boolean? = null,
    val Headline: String? = null,
    val VideoTag: String? = null,
    val Genre: String? = null,
    val HomeTeamName: String? = null,
    val HomeTeamLogo: String? = null,
    val AwayTeamName: String? = null,
    val AwayTeamLogo: String? = null,
    val Poster: String? = null,
    val ShowLogos: Boolean? = null,
)
{
    /**
     * Names every property in declaration order, so a new property must also be added here or it
     * will be left out of the printed string.
     */
    override fun toString(): String {
        return "Vod(Id=$Id, CmsContentId=$CmsContentId, Title=$Title, Subtitle=$Subtitle, StartTime=$StartTime, Duration=$Duration, IsFree=$IsFree, Headline=$Headline, VideoTag=$VideoTag, Genre=$Genre, HomeTeamName=$HomeTeamName, HomeTeamLogo=$HomeTeamLogo, AwayTeamName=$AwayTeamName, AwayTeamLogo=$AwayTeamLogo, Poster=$Poster, ShowLogos=$ShowLogos)"
    }
}
