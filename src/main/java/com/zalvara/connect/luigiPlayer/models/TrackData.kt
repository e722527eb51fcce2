package com.zalvara.connect.luigiPlayer.models

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes

class TrackData(val rendererIndex: Int, val format: Format) {
    var name: String = ""
        get() {
            val converter =
                TrackNameConverter.values().firstOrNull { field.uppercase() == it.from }
            if (converter != null) {
                return converter.to
            }
            return field
        }

    val type: TrackType = run {
        // Without a known sample MIME type, fall back to the codecs and the video/audio properties
        var trackType = MimeTypes.getTrackType(format.sampleMimeType)
        if (trackType == C.TRACK_TYPE_UNKNOWN) {
            trackType = when {
                MimeTypes.getVideoMediaMimeType(format.codecs) != null -> C.TRACK_TYPE_VIDEO
                MimeTypes.getAudioMediaMimeType(format.codecs) != null -> C.TRACK_TYPE_AUDIO
                // Codec checks run before the size and audio-property checks. Any known width or
                // height means video; a channel count or sample rate means audio.
                format.width != Format.NO_VALUE || format.height != Format.NO_VALUE -> C.TRACK_TYPE_VIDEO
                format.channelCount != Format.NO_VALUE || format.sampleRate != Format.NO_VALUE -> C.TRACK_TYPE_AUDIO
                else -> C.TRACK_TYPE_UNKNOWN
            }
        }
        when (trackType) {
            C.TRACK_TYPE_TEXT -> TrackType.Subtitle
            C.TRACK_TYPE_VIDEO -> TrackType.Video
            C.TRACK_TYPE_AUDIO -> TrackType.Audio
            else -> TrackType.None
        }
    }

    enum class TrackType { None, Video, Audio, Subtitle }

    /**
     * Display names for track names that streams carry as codes. Matched on the upper-cased
     * name: from (also initialName) is the code, to (also databaseName) the name shown.
     */
    enum class TrackNameConverter(val from: String, val to: String) {
        ENG("ENG", "English"),
        ARA("ARA", "Arabic"),
        FRA("FRA", "French"),
        TUR("TUR", "Turkish"),
        MSA("MSA", "Malay"),
        IND("IND", "Indonesian"),
        THA("THA", "Thai"),
        ZHO("ZHO", "Chinese"),
        QAA("QAA", "Original");

        val initialName: String get() = from
        val databaseName: String get() = to
    }
}
