/*
 * Tests the SDK's HLS playlist parsers on both reading and writing. A live media playlist with a
 * cue-out ad break is parsed, and each tag is checked on the segment it stands above. The same
 * text with an end tag added is then written and parsed again, to show that the segment URIs, the
 * ad-break markers and the SCTE-35 cue survive. Further tests cover low-latency part tags, strict
 * mode, a missing header, and master playlists, and each test builds its own parser.
 */
package tv.anypoint.flower.sdk.core.manifest.hls

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.anypoint.flower.sdk.core.manifest.hls.parser.HlsPlaylistParser
import tv.anypoint.flower.sdk.core.manifest.hls.parser.MasterPlaylistParser
import tv.anypoint.flower.sdk.core.manifest.hls.parser.ParsingMode
import tv.anypoint.flower.sdk.core.manifest.hls.parser.PlaylistParseException

/** The SDK's HLS parser on a live media playlist with an ad break, and on a master playlist. */
@RunWith(RobolectricTestRunner::class)
class HlsPlaylistParserTest {
    // splice_insert: event 0x1234, out of network, 12 s break (90 kHz), unique program id 7
    private val spliceInsert = "/DAhAAAAAAAAAP/wEAUAABI0f+9//gAQesAABwAAAAAAAAAA"

    private val live = """
        #EXTM3U
        #EXT-X-VERSION:3
        #EXT-X-TARGETDURATION:6
        #EXT-X-MEDIA-SEQUENCE:100
        #EXTINF:6.0,
        seg100.ts
        #EXT-X-CUE-OUT:DURATION=12
        #EXT-X-SCTE35:TYPE=0x34,CUE="$spliceInsert"
        #EXTINF:6.0,
        seg101.ts
        #EXT-X-CUE-OUT-CONT:ElapsedTime=6,Duration=12
        #EXTINF:6.0,
        seg102.ts
        #EXT-X-CUE-IN
        #EXT-X-PROGRAM-DATE-TIME:2026-12-16T10:00:18Z
        #EXTINF:6.0,title
        seg103.ts
    """.trimIndent()

    @Test
    fun liveAdBreakIsReadIntoSegments() {
        val playlist = HlsPlaylistParser().parse(live)

        assertEquals(3, playlist.version)
        assertEquals(6, playlist.targetDuration)
        // The text has no #EXT-X-ENDLIST, so the playlist counts as ongoing; the second test adds
        // that tag and gets false.
        assertTrue(playlist.ongoing)
        val segments = playlist.mediaSegments
        // Sequence numbers start at the MEDIA-SEQUENCE value of 100 and rise by one for each URI
        // line: seg100 to seg103.
        assertEquals(listOf(100L, 101L, 102L, 103L), segments.map { it.sequenceNumber })
        // The cue-out and SCTE-35 tags sit above seg101, so they attach to index 1; index 0 has
        // none.
        assertEquals(12.0, segments[1].cueOut!!.duration, 0.0)
        assertEquals(0x1234, segments[1].scte35!!.spliceInfoSection!!.spliceInsert.spliceEventID)
        assertEquals(7, segments[1].scte35!!.spliceInfoSection!!.spliceInsert.uniqueProgramID)
        // The break duration is in 90 kHz ticks: 12 s × 90 000 = 1 080 000, which matches
        // DURATION=12 on the cue-out tag.
        assertEquals(1_080_000L, segments[1].scte35!!.spliceInfoSection!!.spliceInsert.breakDuration)
        assertEquals(6.0, segments[2].cueOutCont!!.elapsedTime!!, 0.0)
        // CUE-IN, the program date-time and the EXTINF title after the comma all land on seg103,
        // the segment below them.
        assertTrue(segments[3].isCueIn)
        assertEquals("title", segments[3].title)
        // The program date-time is read as a UTC instant and compared in epoch milliseconds.
        assertEquals(1_797_415_218_000L, segments[3].programDateTime!!.toEpochMilliseconds())
        assertNull(segments[0].cueOut)
    }

    @Test
    fun writtenPlaylistReadsBackTheSame() {
        val parser = HlsPlaylistParser()
        val playlist = parser.parse(live + "\n#EXT-X-ENDLIST")
        assertFalse(playlist.ongoing)

        // The parsed playlist is turned back into text, and that text goes through the same parser
        // again.
        val text = parser.write(playlist)
        val again = parser.parse(text)

        assertTrue(text.endsWith("#EXT-X-ENDLIST\n"))
        assertEquals(playlist.mediaSegments.map { it.uri }, again.mediaSegments.map { it.uri })
        assertEquals(12.0, again.mediaSegments[1].cueOut!!.duration, 0.0)
        assertTrue(again.mediaSegments[3].isCueIn)
        // The cue string must come back unchanged after the write and the second parse.
        assertEquals(spliceInsert, again.mediaSegments[1].scte35!!.cue)
        // Passing the written text as the failure message shows the whole playlist when this check
        // fails.
        assertFalse(text, text.contains("#EXT-OATCLS-SCTE35"))
    }

    @Test
    fun lowLatencyPartsAreWrittenBack() {
        val parser = HlsPlaylistParser()
        val text = parser.write(parser.parse(
            """
            #EXTM3U
            #EXT-X-TARGETDURATION:4
            #EXT-X-PART-INF:PART-TARGET=1.0
            #EXT-X-PART:DURATION=1.0,URI="s1.p0.mp4",INDEPENDENT=YES
            #EXTINF:4.0,
            s1.mp4
            #EXT-X-PART:DURATION=1.0,URI="s2.p0.mp4"
            """.trimIndent(),
        ))

        // In the output the part line sits directly above s1.mp4, so the writer puts EXTINF ahead
        // of the segment's parts and does not keep the input order.
        assertTrue(text, text.contains("#EXT-X-PART:DURATION=1.0,URI=\"s1.p0.mp4\",INDEPENDENT=YES\ns1.mp4\n"))
        // A trailing part with no segment line after it is still written.
        assertTrue(text, text.contains("#EXT-X-PART:DURATION=1.0,URI=\"s2.p0.mp4\""))
    }

    @Test(expected = PlaylistParseException::class)
    fun strictModeRejectsUnknownTags() {
        // STRICT mode throws on a tag it does not know.
        HlsPlaylistParser(ParsingMode.STRICT).parse("#EXTM3U\n#EXT-X-NOT-A-TAG:1\n#EXTINF:6,\na.ts")
    }

    @Test(expected = PlaylistParseException::class)
    fun textWithoutHeaderIsNoPlaylist() {
        // Without #EXTM3U as its first line, the text is rejected even by the no-argument parser.
        HlsPlaylistParser().parse("#EXTINF:6,\na.ts")
    }

    @Test
    fun masterPlaylistVariantsTakeTheNextLineAsUri() {
        val master = MasterPlaylistParser().parse(
            """
            #EXTM3U
            #EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID="aac",NAME="English",LANGUAGE="en",URI="audio/en.m3u8"
            #EXT-X-STREAM-INF:BANDWIDTH=1280000,CODECS="avc1.4d401f,mp4a.40.2",RESOLUTION=1280x720,AUDIO="aac"
            video/720.m3u8
            #EXT-X-STREAM-INF:BANDWIDTH=640000,RESOLUTION=640x360
            video/360.m3u8
            """.trimIndent(),
        )

        // Each STREAM-INF tag takes the next line as its URI.
        assertEquals(listOf("video/720.m3u8", "video/360.m3u8"), master.variants.map { it.uri })
        // CODECS is split at the commas inside its quotes.
        assertEquals(listOf("avc1.4d401f", "mp4a.40.2"), master.variants[0].codecs)
        // RESOLUTION is read as width x height, so 1280x720 gives a height of 720.
        assertEquals(720, master.variants[0].resolution!!.height)
        assertEquals("aac", master.variants[0].audio)
        // The EXT-X-MEDIA entry is kept among the alternative renditions, not among the variants.
        assertEquals("audio/en.m3u8", master.alternativeRenditions.single().uri)
    }

    @Test
    fun writtenMasterKeepsCaptionsAndVariantAttributes() {
        val parser = MasterPlaylistParser()
        val text = parser.write(parser.parse(
            """
            #EXTM3U
            #EXT-X-MEDIA:TYPE=CLOSED-CAPTIONS,GROUP-ID="cc",NAME="English",LANGUAGE="en",INSTREAM-ID="CC1"
            #EXT-X-STREAM-INF:BANDWIDTH=1280000,RESOLUTION=1280x720,HDCP-LEVEL=TYPE-0,VIDEO-RANGE=PQ,CLOSED-CAPTIONS="cc"
            video/720.m3u8
            """.trimIndent(),
        ))

        assertTrue(text, text.contains("INSTREAM-ID=\"CC1\""))
        // The written text must keep HDCP-LEVEL and VIDEO-RANGE as well as the captions group.
        assertTrue(text, text.contains("HDCP-LEVEL=TYPE-0") && text.contains("VIDEO-RANGE=PQ"))
    }
}
