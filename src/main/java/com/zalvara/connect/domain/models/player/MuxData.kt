/*
 * Pairs a type key with a string value, which Gson reads from each entry of MuxDataItems. The
 * nested enum lists the key strings.
 */
package com.zalvara.connect.domain.models.player

import com.google.gson.annotations.SerializedName

class MuxData() {
    @SerializedName("MuxType")
    var muxType: String? = null
        private set
    @SerializedName("MuxValue")
    var muxValue: String? = null
        private set

    /**
     * Each constant carries its key in value, which differs from the constant's own name; for
     * example, TITLE carries "VideoTitle".
     */
    enum class MuxTypes(val value: String) {
        TITLE("VideoTitle"),
        SERIES("VideoSeries"),
        VIDEO_ID("VideoId"),
        CHANNEL_ID("ChannelId"),
        VIDEO_VARIANT_NAME("VideoVariantName"),
        VIDEO_CONTENT_TYPE("VideoContentType"),
        VIDEO_DURATION("VideoDuration"),
        VT("vt"),
        VIDEO_STREAM_TYPE("VideoStreamType"),
        GENRE("Genre"),
        LEAGUE_URL_SLUG("LeagueUrlSlug"),
        SUB_GENRE("VideoSeries"),
        LEAGUE_CODE("LeagueCode"),
        VIDEO_TAG("VideoTag"),
        IS_FREE("IsFree")
    }
}
