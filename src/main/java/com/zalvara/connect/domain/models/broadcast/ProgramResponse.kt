/*
 * Holds one programme entry as Gson reads it from JSON, and any key that is absent leaves its
 * property null.
 */
package com.zalvara.connect.domain.models.broadcast

import com.google.gson.annotations.SerializedName

class ProgramResponse {
    @SerializedName("ChannelId") val channelId: String? = null
    /**
     * Typed as Any, so Gson fills it with a generic structure such as a map, list, string or
     * number.
     */
    @SerializedName("FavCompetition") val competition: Any? = null
    @SerializedName("Description") val description: String? = null
    /**
     * Start and end times stay as raw strings and are not parsed here.
     */
    @SerializedName("EndTime") val endTime: String? = null
    @SerializedName("EpgPoster") val epgPoster: Any? = null
    @SerializedName("Genre") val genre: String? = null
    @SerializedName("Id") val id: String? = null
    @SerializedName("IsLive") val isLive: Boolean? = null
    @SerializedName("Match") val match: Any? = null
    @SerializedName("Name") val name: String? = null
    @SerializedName("Poster") val poster: Any? = null
    @SerializedName("ReportingGenre") val reportingGenre: String? = null
    @SerializedName("ShowPoster") val showPoster: Boolean? = null
    @SerializedName("StartTime") val startTime: String? = null
}
