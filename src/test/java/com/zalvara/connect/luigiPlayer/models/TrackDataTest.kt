/*
 * Checks how TrackData classifies a Format into a track type, falling through MIME type, codecs
 * and then dimensions or channel count, and how its name property shows language codes.
 */
package com.zalvara.connect.luigiPlayer.models

import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A track's type comes from its MIME type, else from its codecs, else from its video or audio fields. */
@RunWith(RobolectricTestRunner::class)
class TrackDataTest {
    private fun type(format: Format) = TrackData(0, format).type

    @Test
    fun typeFromMimeTypeCodecsOrFields() {
        assertEquals(TrackData.TrackType.Subtitle, type(Format.Builder().setSampleMimeType(MimeTypes.TEXT_VTT).build()))
        // With no MIME type set, the codecs string decides the type: mp4a gives Audio and avc1
        // gives Video.
        assertEquals(TrackData.TrackType.Audio, type(Format.Builder().setCodecs("mp4a.40.2").build()))
        assertEquals(TrackData.TrackType.Video, type(Format.Builder().setCodecs("avc1.4d401e").build()))
        // With neither a MIME type nor codecs, a width marks a video track and a channel count
        // marks an audio track.
        assertEquals(TrackData.TrackType.Video, type(Format.Builder().setWidth(640).build()))
        assertEquals(TrackData.TrackType.Audio, type(Format.Builder().setChannelCount(2).build()))
        // A Format with none of these fields gives None.
        assertEquals(TrackData.TrackType.None, type(Format.Builder().build()))
    }

    @Test
    fun codedNamesShowTheirDisplayName() {
        val track = TrackData(1, Format.Builder().build())
        track.name = "eng"
        // A language code such as eng reads back as its display name.
        assertEquals("English", track.name)
        track.name = "Commentary"
        // A name that is not a code is kept exactly as given.
        assertEquals("Commentary", track.name)
    }
}
