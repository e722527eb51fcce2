package com.zalvara.connect.luigiPlayer.models

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import app.download.DownloadController
import com.zalvara.connect.luigiPlayer.player.drm.DrmScheme
import com.zalvara.connect.presentation.player.base.BaseVideoData
import java.io.Serializable

abstract class VideoData : Serializable {
    var id: String = ""
    var url: String? = null
    var title: String? = null
    var titleSub: String? = null
    var genre: String? = null
    var eventId: String? = null
    var channelId: String? = null
    var poster: String? = null
    var licenseUrl: String? = null
    var userPreference: Lazy<UserPreference?>? = null
    var drmToken: String? = null
    var drmTicket: String? = null
    var drmScheme: DrmScheme? = null
    var contentOwnerUserId: ArrayList<String>? = null
    var freePreviewEndTime: Long? = null
    var initialPosition: Long? = null
    var flowerParams: Map<String, String>? = null
    /** An action left for after sign-in or purchase; opening the account view clears it. */
    var pendingAction: String? = null

    /** A portrait hint for the player screen; null (the default) opens it in landscape. */
    var orientationHint: Int? = null

    /** The same subtitle, under the name the player screens use. */
    var subtitle: String?
        get() = titleSub
        set(value) { titleSub = value }

    /** The title shown for a downloaded product (its notification opens it). */
    val productTitle: String? get() = title

    /**
     * Tags of a stored download; the download list shows the downloads tagged for this app (the
     * empty tag).
     */
    var tags: List<String>? = listOf("")

    /** The key downloads and their stored video data are filed under: the content id. */
    val uniqueKey: String get() = id

    /** The stream's URL before the ad SDK's proxy replaced it; casting uses it. */
    var originalUrl: String? = null

    /** The DRM licence server, sent to the cast receiver. */
    val licenseServer: String? get() = licenseUrl

    /**
     * Rebuilt on every read. It is null when there is no download and url is null or blank.
     */
    val exoMediaItem: MediaItem?
        get() {
            // Downloaded content is played from its offline download request
            DownloadController.instance?.findDownload(id)?.let { download ->
                return download.run {
                    // A download is played from its stored request alone, ignoring url, title and
                    // license headers. Without its video data, it falls back to DrmScheme.Nil.
                    MediaItem.Builder()
                        .setMediaId(exoDownload.request.id)
                        .setUri(exoDownload.request.uri)
                        .setCustomCacheKey(exoDownload.request.customCacheKey)
                        .setMimeType(exoDownload.request.mimeType)
                        .setStreamKeys(
                            exoDownload.request.streamKeys.takeUnless {
                                it.isNullOrEmpty()
                            } ?: emptyList()
                        )
                        .setDrmConfiguration(
                            MediaItem.DrmConfiguration.Builder(
                                video?.drmScheme?.toUUID() ?: DrmScheme.Nil.toUUID()
                            )
                                .setKeySetId(null)
                                .build()
                        )
                        .build()
                }
            }
            if (url.isNullOrBlank()) {
                return null
            }
            // A streamed item requires drmScheme, and a null scheme throws here. A missing token
            // or ticket is sent as an empty header, and the ticket fills both ticket headers.
            return MediaItem.Builder()
                .setUri(url)
                .setMediaId(id)
                .setMediaMetadata(
                    MediaMetadata.Builder()
                        .setTitle(title)
                        .build()
                )
                .setDrmConfiguration(
                    MediaItem.DrmConfiguration.Builder(drmScheme!!.toUUID())
                        .setLicenseUri(licenseUrl)
                        .setLicenseRequestHeaders(
                            mapOf(
                                "Authorization" to (drmToken ?: ""),
                                "X-ErDRM-Message" to (drmTicket ?: ""),
                                "X-CB-Ticket" to (drmTicket ?: "")
                            )
                        )
                        .build(),
                )
                .setMimeType(
                    (this as BaseVideoData).url.run {
                        // This cast throws unless the instance is a BaseVideoData.
                        val uri = Uri.parse(this)

                        // Detect the stream type from the "format" query parameter or the file extension
                        val detectedStreamUrlType = when {
                            // getBooleanQueryParameter is false when the value is missing, "false"
                            // or "0". For example, ?format=9 gives DASH, and ?format=2 or
                            // ?format=11 gives HLS.
                            uri.getBooleanQueryParameter("format", false) && uri.getQueryParameter("format") == "9" -> StreamType.Dash
                            uri.getBooleanQueryParameter("format", false) && (uri.getQueryParameter("format") == "2" || uri.getQueryParameter("format") == "11") -> StreamType.Hls
                            else -> {
                                when {
                                    // This is reached only when format gave no match. It checks
                                    // the last path segment only, and m3u8 matches anywhere in it.
                                    uri.lastPathSegment?.contains("m3u8") == true -> StreamType.Hls
                                    uri.lastPathSegment?.contains(".mpd") == true -> StreamType.Dash
                                    else -> StreamType.AutoDetect
                                }
                            }
                        }

                        // AutoDetect leaves the mime type unset. SmoothStreaming is never detected
                        // above.
                        when (detectedStreamUrlType) {
                            StreamType.AutoDetect -> null
                            StreamType.Dash -> MimeTypes.APPLICATION_MPD
                            StreamType.Hls -> MimeTypes.APPLICATION_M3U8
                            StreamType.SmoothStreaming -> MimeTypes.APPLICATION_SS
                        }
                    }
                )
                .build()
        }

    /** How the stream URL names its format. */
    enum class StreamType { AutoDetect, Dash, Hls, SmoothStreaming }

    /** The stream quality the user prefers: adaptive (HLS) or a fixed file (MP4). */
    enum class StreamQualityType { HLS, MP4 }
}

typealias UserPreference = VideoData.StreamQualityType
