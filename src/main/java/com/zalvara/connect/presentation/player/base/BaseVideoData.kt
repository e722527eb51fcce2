package com.zalvara.connect.presentation.player.base

import com.zalvara.connect.domain.uiModel.player.CdnUi
import com.zalvara.connect.domain.uiModel.player.FlowerDataUi
import com.zalvara.connect.domain.uiModel.player.MuxDataUi
import com.zalvara.connect.luigiPlayer.models.VideoData
import com.zalvara.connect.luigiPlayer.player.drm.DrmScheme

abstract class BaseVideoData : VideoData() {
    var muxData: MuxDataUi? = null

    var isLiveStream: Boolean = false

    var isCastEnabled: Boolean = false

    /** The tournament shown with the channel name in the cast-controls snackbar; null shows none. */
    var tournamentName: String? = null

    /** The tournament id passed along with the cast-controls snackbar. */
    var tournamentId: String? = null

    var flowerData: FlowerDataUi? = null

    var cdn: CdnUi? = null

    private var baseUrl: String = ""
    fun getBaseUrl() = baseUrl

    // Rebuilds the playback url from the base url and the query, picking the matching separator
    fun setBaseUrl(value: String) {
        // url is rebuilt only here, so query must be set before this call to be included.
        baseUrl = value
        // Example: base "h/p?x=1" with query "t=2" gives "h/p?x=1&t=2". A null or blank query
        // leaves url equal to the base.
        val separator = if ("?" in baseUrl) "&" else "?"
        url = if (query?.isNotBlank() == true) "$baseUrl$separator$query" else baseUrl
    }

    var query: String? = null

    var multiPlayToken: String? = null

    /** The same mux data, under the name the adapters use. */
    var muxDataUi: MuxDataUi?
        get() = muxData
        set(value) { muxData = value }

    /** The CDN ticket, the query of the play URL (signedPlayUrl, setBaseUrl). */
    var cdnTicket: String?
        get() = query
        set(value) { query = value }

    /** The play URL with the ticket appended once (api.md: Path + "?" or "&" + CdnTicket). */
    val signedPlayUrl: String get() = playUrl.let { if (query.isNullOrBlank() || it.endsWith("?$query") || it.endsWith("&$query")) it else it + (if ("?" in it) "&" else "?") + query }

    /** The URL the player plays. */
    val playUrl: String get() = url ?: ""

    fun updatePlayUrl(value: String) { url = value }

    /** The Widevine licence URL: streams with one are Widevine-protected, the others clear. */
    var drmRightsUrl: String?
        get() = licenseUrl
        set(value) {
            licenseUrl = value
            drmScheme = if (value.isNullOrBlank()) DrmScheme.Nil else DrmScheme.Widevine
        }

    var multiPlaySessionKey: String?
        get() = multiPlayToken
        set(value) { multiPlayToken = value }

    /** Player parameters (mux and ad SDK values); the ad helpers read them as flowerParams. */
    var extras: Map<String, String>?
        get() = flowerParams
        set(value) { flowerParams = value }

    /** The CMS id of the content, sent with the play request. */
    var cmsContentId: String? = null

    var isFree: Boolean = false

    var isFreePreview: Boolean = false
}
