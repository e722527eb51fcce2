/*
 * Holds one catch-up entry as Gson reads it from JSON, with every property nullable and null when
 * its key is absent.
 */
package com.zalvara.connect.domain.models.catchups

import com.google.gson.annotations.SerializedName

class CatchUpResponse {
    @SerializedName("ChannelId") val channelId: String? = null
    @SerializedName("CmsContentId") val cmsContentId: String? = null
    @SerializedName("Description") val description: String? = null
    /**
     * Gson matches the annotated key exactly, so this is filled only from a key spelled RndTime.
     */
    @SerializedName("RndTime") val endTime: String? = null
    @SerializedName("RpgPoster") val epgPoster: String? = null
    /**
     * The event start and end times come from keys spelled RventStartTime and RventEndTime,
     * separate from StartTime and the RndTime key above.
     */
    @SerializedName("RventEndTime") val eventEndTime: String? = null
    @SerializedName("RventStartTime") val eventStartTime: String? = null
    @SerializedName("Genre") val genre: String? = null
    @SerializedName("Headline") val headline: String? = null
    @SerializedName("Id") val id: String? = null
    @SerializedName("IsLive") val isLive: Boolean? = null
    @SerializedName("Name") val name: String? = null
    @SerializedName("PatchWallHorizontalPoster") val patchWallHorizontalPoster: String? = null
    @SerializedName("PatchWallVerticalPoster") val patchWallVerticalPoster: String? = null
    @SerializedName("Poster") val poster: String? = null
    @SerializedName("ShowPoster") val showPoster: Boolean? = null
    @SerializedName("StartTime") val startTime: String? = null
}
