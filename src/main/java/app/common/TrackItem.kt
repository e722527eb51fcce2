/*
 * Wraps a Media3 track Format with its index. The track type is derived once at construction, and
 * a display name is built from the mutable name on request.
 */
package app.common

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import com.zalvara.connect.luigiPlayer.models.TrackData

class TrackItem(val index: Int, val format: Format) {

    val type: TrackData.TrackType
    var name = ""

    init {
        // sampleMimeType 无法识别时，根据 codecs 和视频/音频参数推断轨道类型
        val trackType = MimeTypes.getTrackType(format.sampleMimeType)
        // If the MIME type gives no known track type (-1), the code checks codecs, then frame
        // size, then audio parameters, in that order. For example, a format with no MIME type,
        // unrecognised codecs and width 1280 becomes Video. Track types other than video, audio or
        // text become None.
        type = when (if (trackType != -1) {
            trackType
        } else if (MimeTypes.getVideoMediaMimeType(format.codecs) != null) {
            C.TRACK_TYPE_VIDEO
        } else if (MimeTypes.getAudioMediaMimeType(format.codecs) != null) {
            C.TRACK_TYPE_AUDIO
        } else if (format.width != Format.NO_VALUE || format.height != Format.NO_VALUE) {
            C.TRACK_TYPE_VIDEO
        } else if (format.channelCount != Format.NO_VALUE || format.sampleRate != Format.NO_VALUE) {
            C.TRACK_TYPE_AUDIO
        } else {
            -1
        }) {
            C.TRACK_TYPE_VIDEO -> TrackData.TrackType.Video
            C.TRACK_TYPE_AUDIO -> TrackData.TrackType.Audio
            C.TRACK_TYPE_TEXT -> TrackData.TrackType.Subtitle
            else -> TrackData.TrackType.None
        }
    }

    fun getDisplayName(): String {
        // The name is upper-cased before it is compared with each initialName. The first match's
        // databaseName is used, and with no match the name is returned as it is.
        val databaseName = TrackData.TrackNameConverter.values()
            .firstOrNull { it.initialName == name.uppercase() }?.databaseName

        return databaseName ?: name
    }
}
