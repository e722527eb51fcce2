/*
 * Turns master-playlist text into a MasterPlaylist and writes one back. HlsTagParser.parse drives
 * the reading, working against one Builder created per parse. Each #EXT line goes to parseTag,
 * each plain line to addUri and every other '#' line to addLine. The Builder holds a variant from
 * its EXT-X-STREAM-INF until the URI line that follows, when addUri moves it into the playlist.
 * Writing uses CommonTags, formatVariant and AttributeList.format, with quoted around
 * string-valued attributes.
 */
package tv.anypoint.flower.sdk.core.manifest.hls.parser

import tv.anypoint.flower.sdk.core.manifest.hls.model.AlternativeRendition
import tv.anypoint.flower.sdk.core.manifest.hls.model.Channels
import tv.anypoint.flower.sdk.core.manifest.hls.model.HlsResolution
import tv.anypoint.flower.sdk.core.manifest.hls.model.MasterPlaylist
import tv.anypoint.flower.sdk.core.manifest.hls.model.MediaType
import tv.anypoint.flower.sdk.core.manifest.hls.model.SessionData
import tv.anypoint.flower.sdk.core.manifest.hls.model.Variant
import tv.anypoint.flower.sdk.core.manifest.hls.model.VideoRange
import tv.anypoint.flower.sdk.core.manifest.hls.parser.AttributeList.format
import tv.anypoint.flower.sdk.core.manifest.hls.parser.AttributeList.quoted
import tv.anypoint.flower.sdk.core.util.FLogging

/**
 * A [HlsTagParser] for master playlists: variants (EXT-X-STREAM-INF with the URI on the next
 * line), I-frame variants, renditions, session data and keys.
 */
class MasterPlaylistParser(private val parsingMode: ParsingMode = ParsingMode.default()) :
    HlsTagParser<MasterPlaylistParser.Builder, MasterPlaylist>() {

    class Builder {
        val playlist = MasterPlaylist()
        /**
         * Set by EXT-X-STREAM-INF and cleared by addUri; a second EXT-X-STREAM-INF before any URI
         * line replaces the first.
         */
        var pendingVariant: Variant? = null
    }

    override fun createBuilder(): Builder = Builder()

    @Throws(PlaylistParseException::class)
    override fun parseTag(builder: Builder, name: String, attributes: String, lineIterator: Iterator<String>) {
        val playlist = builder.playlist
        // Tag names arrive without the leading '#', which the base parser strips.
        // EXT-X-I-FRAME-STREAM-INF variants carry their own URI attribute and are added at once,
        // unlike EXT-X-STREAM-INF variants.
        when (name) {
            "EXT-X-VERSION" -> playlist.version = attributes.trim().toInt()
            "EXT-X-INDEPENDENT-SEGMENTS" -> playlist.independentSegments = true
            "EXT-X-START" -> playlist.startTimeOffset = CommonTags.readStart(attributes, parsingMode)
            "EXT-X-DEFINE" -> playlist.variables.add(CommonTags.readDefine(attributes, parsingMode))
            "EXT-X-STREAM-INF" -> builder.pendingVariant = readVariant(attributes)
            "EXT-X-I-FRAME-STREAM-INF" -> playlist.iFrameVariants.add(readVariant(attributes))
            "EXT-X-MEDIA" -> playlist.alternativeRenditions.add(readRendition(attributes))
            "EXT-X-SESSION-DATA" -> {
                val map = AttributeList.parse(attributes, parsingMode)
                // DATA-ID falls back to the empty string when absent.
                playlist.sessionData.add(SessionData(map["DATA-ID"] ?: "", map["VALUE"], map["URI"], map["LANGUAGE"]))
            }
            "EXT-X-SESSION-KEY" -> playlist.sessionKeys.add(KeyParser.parse(attributes, parsingMode))
            else -> if (parsingMode.isStrict) {
                throw PlaylistParseException("Tag not implemented: $name")
            } else {
                // In lenient mode an unknown tag is only logged, with the same text the strict
                // exception uses.
                logger.warn { logMessage(name) }
            }
        }
    }

    private fun readVariant(attributes: String): Variant {
        val map = AttributeList.parse(attributes, parsingMode)
        // BANDWIDTH defaults to 0, and the list attributes default to empty lists. CODECS
        // "avc1.4d401f, mp4a.40.2" splits on commas and is trimmed into two entries, while
        // ALLOWED-CPC is split without trimming. RESOLUTION "1920x1080" splits on 'x' into 1920
        // and 1080. CLOSED-CAPTIONS=NONE sets only closedCaptionsNone and any other value sets
        // only closedCaptions, so formatVariant can write NONE bare and a group name quoted. URI
        // stays the empty string until addUri sets it.
        return Variant(
            bandwidth = map["BANDWIDTH"]?.toLong() ?: 0L,
            averageBandwidth = map["AVERAGE-BANDWIDTH"]?.toLong(),
            score = map["SCORE"]?.toDouble(),
            codecs = map["CODECS"]?.split(',')?.map { it.trim() } ?: emptyList(),
            resolution = map["RESOLUTION"]?.split('x')?.let { HlsResolution(it[0].toInt(), it[1].toInt()) },
            frameRate = map["FRAME-RATE"]?.toDouble(),
            hdcpLevel = map["HDCP-LEVEL"],
            allowedCpc = map["ALLOWED-CPC"]?.split(',') ?: emptyList(),
            stableVariantId = map["STABLE-VARIANT-ID"],
            audio = map["AUDIO"],
            video = map["VIDEO"],
            subtitles = map["SUBTITLES"],
            closedCaptions = map["CLOSED-CAPTIONS"]?.takeIf { it != "NONE" },
            closedCaptionsNone = if (map["CLOSED-CAPTIONS"] == "NONE") true else null,
            uri = map["URI"] ?: "",
            programId = map["PROGRAM-ID"]?.toInt(),
            videoRange = map["VIDEO-RANGE"]?.let { VideoRange.valueOf(it) },
        )
    }

    private fun readRendition(attributes: String): AlternativeRendition {
        val map = AttributeList.parse(attributes, parsingMode)
        // TYPE defaults to "VIDEO" before MediaType.parse, and GROUP-ID and NAME default to the
        // empty string. CHANNELS "6/JOC" gives count 6 and the identifier list [JOC]; toInt throws
        // if the first piece is not a number.
        return AlternativeRendition(
            type = MediaType.parse(map["TYPE"] ?: "VIDEO"),
            uri = map["URI"],
            groupId = map["GROUP-ID"] ?: "",
            language = map["LANGUAGE"],
            assocLanguage = map["ASSOC-LANGUAGE"],
            name = map["NAME"] ?: "",
            stableRenditionId = map["STABLE-RENDITION-ID"],
            defaultRendition = map["DEFAULT"]?.let { it == "YES" },
            autoSelect = map["AUTOSELECT"]?.let { it == "YES" },
            forced = map["FORCED"]?.let { it == "YES" },
            inStreamId = map["INSTREAM-ID"],
            characteristics = map["CHARACTERISTICS"]?.split(',') ?: emptyList(),
            channels = map["CHANNELS"]?.split('/')?.let { Channels(it[0].toInt(), it.drop(1)) },
        )
    }

    /** The URI line after EXT-X-STREAM-INF completes that variant. */
    override fun addUri(builder: Builder, uri: String) {
        val variant = builder.pendingVariant
        // A URI with no pending variant throws in strict mode and is dropped in lenient mode.
        if (variant == null) {
            if (parsingMode.isStrict) throw PlaylistParseException("URI without EXT-X-STREAM-INF: $uri")
            return
        }
        variant.uri = uri
        builder.playlist.variants.add(variant)
        // Clearing the pending variant means the next URI line needs its own EXT-X-STREAM-INF.
        builder.pendingVariant = null
    }

    /**
     * Other '#' lines are kept in comments in the order read.
     */
    override fun addLine(builder: Builder, value: String) {
        (builder.playlist.comments as MutableList<String>).add(value)
    }

    /**
     * Returns the same object the builder filled; no copy is made here.
     */
    override fun build(builder: Builder): MasterPlaylist = builder.playlist

    override fun writePlaylist(playlist: MasterPlaylist, textBuilder: HlsTextWriter) {
        // The output order is fixed: shared tags, then renditions, then each variant followed by
        // its URI line, then I-frame variants.
        CommonTags.write(playlist, textBuilder)
        playlist.alternativeRenditions.forEach {
            textBuilder.writeTagValue(
                "EXT-X-MEDIA",
                format(
                    "TYPE" to it.type.value,
                    "URI" to it.uri?.let(::quoted),
                    "GROUP-ID" to quoted(it.groupId),
                    "LANGUAGE" to it.language?.let(::quoted),
                    "ASSOC-LANGUAGE" to it.assocLanguage?.let(::quoted),
                    "NAME" to quoted(it.name),
                    "STABLE-RENDITION-ID" to it.stableRenditionId?.let(::quoted),
                    "DEFAULT" to it.defaultRendition?.let(AttributeList::yesNo),
                    "AUTOSELECT" to it.autoSelect?.let(AttributeList::yesNo),
                    "FORCED" to it.forced?.let(AttributeList::yesNo),
                    "INSTREAM-ID" to it.inStreamId?.let(::quoted),
                    "CHARACTERISTICS" to it.characteristics.takeIf { c -> c.isNotEmpty() }?.let { c -> quoted(c.joinToString(",")) },
                    "CHANNELS" to it.channels?.let { c -> quoted((listOf(c.count.toString()) + c.objectCodingIdentifiers).joinToString("/")) },
                ),
            )
        }
        playlist.variants.forEach {
            textBuilder.writeTagValue("EXT-X-STREAM-INF", formatVariant(it, withUri = false))
            // The URI goes on its own line right after the tag, the layout addUri expects when the
            // text is read again.
            textBuilder.append(it.uri).append('\n')
        }
        playlist.iFrameVariants.forEach {
            textBuilder.writeTagValue("EXT-X-I-FRAME-STREAM-INF", formatVariant(it, withUri = true))
        }
    }

    /**
     * withUri is true only for I-frame variants, which keep the URI as an attribute; stream
     * variants get it on the next line instead. HDCP-LEVEL and VIDEO-RANGE are written bare, while
     * string attributes such as AUDIO are quoted.
     */
    private fun formatVariant(variant: Variant, withUri: Boolean): String =
        format(
            "BANDWIDTH" to variant.bandwidth.toString(),
            "AVERAGE-BANDWIDTH" to variant.averageBandwidth?.toString(),
            "SCORE" to variant.score?.toString(),
            "CODECS" to variant.codecs.takeIf { it.isNotEmpty() }?.let { quoted(it.joinToString(",")) },
            "RESOLUTION" to variant.resolution?.toString(),
            "FRAME-RATE" to variant.frameRate?.toString(),
            "HDCP-LEVEL" to variant.hdcpLevel,
            "ALLOWED-CPC" to variant.allowedCpc.takeIf { it.isNotEmpty() }?.let { quoted(it.joinToString(",")) },
            "STABLE-VARIANT-ID" to variant.stableVariantId?.let(::quoted),
            "VIDEO-RANGE" to variant.videoRange?.name,
            "PROGRAM-ID" to variant.programId?.toString(),
            "AUDIO" to variant.audio?.let(::quoted),
            "VIDEO" to variant.video?.let(::quoted),
            "SUBTITLES" to variant.subtitles?.let(::quoted),
            "CLOSED-CAPTIONS" to (variant.closedCaptions?.let(::quoted) ?: if (variant.closedCaptionsNone == true) "NONE" else null),
            "URI" to if (withUri) quoted(variant.uri) else null,
        )

    companion object : FLogging() {
        // @JvmStatic lets Java callers reach logMessage without going through the companion
        // instance.
        @JvmStatic
        fun logMessage(name: String): String = "Tag not implemented: $name"
    }
}
