package tv.anypoint.flower.sdk.core.manifest.hls.parser

import tv.anypoint.flower.sdk.core.manifest.hls.model.HlsPlaylist
import tv.anypoint.flower.sdk.core.manifest.hls.model.MediaPlaylist
import tv.anypoint.flower.sdk.core.manifest.hls.model.PartInf
import tv.anypoint.flower.sdk.core.manifest.hls.model.PlaylistType
import tv.anypoint.flower.sdk.core.manifest.hls.model.ServerControl
import tv.anypoint.flower.sdk.core.manifest.hls.model.Skip
import tv.anypoint.flower.sdk.core.manifest.hls.model.StartTimeOffset
import tv.anypoint.flower.sdk.core.manifest.hls.model.Variable
import tv.anypoint.flower.sdk.core.manifest.hls.parser.AttributeList.format
import tv.anypoint.flower.sdk.core.manifest.hls.parser.AttributeList.quoted

/** Reading and writing of the tags that every playlist may carry. */
internal object CommonTags {
    /**
     * TIME-OFFSET is required; PRECISE is true only for the exact value "YES" and false when
     * absent.
     */
    fun readStart(attributes: String, parsingMode: ParsingMode): StartTimeOffset {
        val map = AttributeList.parse(attributes, parsingMode)
        return StartTimeOffset(
            map["TIME-OFFSET"]?.toDouble() ?: throw PlaylistParseException("EXT-X-START without TIME-OFFSET"),
            map["PRECISE"] == "YES",
        )
    }

    /**
     * PRECISE is paired with null when false, so only PRECISE=YES is passed on to format.
     */
    fun formatStart(start: StartTimeOffset): String =
        format("TIME-OFFSET" to start.timeOffset.toString(), "PRECISE" to if (start.precise) "YES" else null)

    /**
     * A missing NAME becomes the empty string; VALUE, IMPORT and QUERYPARAM stay null when absent.
     */
    fun readDefine(attributes: String, parsingMode: ParsingMode): Variable {
        val map = AttributeList.parse(attributes, parsingMode)
        return Variable(map["NAME"] ?: "", map["VALUE"], map["IMPORT"], map["QUERYPARAM"])
    }

    fun formatDefine(variable: Variable): String =
        format(
            "NAME" to variable.value?.let { quoted(variable.name) },
            "VALUE" to variable.value?.let(::quoted),
            "IMPORT" to variable.import?.let(::quoted),
            "QUERYPARAM" to variable.queryParameter?.let(::quoted),
        )

    /** EXT-X-VERSION, EXT-X-INDEPENDENT-SEGMENTS, EXT-X-START and EXT-X-DEFINE, in that order. */
    fun write(playlist: HlsPlaylist, textBuilder: HlsTextWriter) {
        // A null version writes nothing, and independent segments is a flag tag written with no
        // value.
        playlist.version?.let { textBuilder.writeTagNumber("EXT-X-VERSION", it) }
        if (playlist.independentSegments) textBuilder.writeTag("EXT-X-INDEPENDENT-SEGMENTS")
        playlist.startTimeOffset?.let { textBuilder.writeTagValue("EXT-X-START", formatStart(it)) }
        // Writes one EXT-X-DEFINE line per variable, in list order.
        playlist.variables.forEach { textBuilder.writeTagValue("EXT-X-DEFINE", formatDefine(it)) }
    }
}

/** The media playlist tags written before the first segment. */
@Suppress("unused")
internal enum class HlsPlaylistTag : Tag<MediaPlaylist> {
    EXT_X_VERSION {
        override fun read(builder: MediaPlaylist, attributes: String, parsingMode: ParsingMode) {
            // The whole attribute text, trimmed, must be an integer.
            builder.version = attributes.trim().toInt()
        }

        // Writes the tags shared with master playlists, which all come first.
        override fun write(playlist: MediaPlaylist, textBuilder: HlsTextWriter) {
            // The entries for INDEPENDENT-SEGMENTS, START and DEFINE leave write empty because
            // their output comes from this call.
            CommonTags.write(playlist, textBuilder)
        }
    },
    EXT_X_INDEPENDENT_SEGMENTS {
        override fun read(builder: MediaPlaylist, attributes: String, parsingMode: ParsingMode) {
            // Presence alone sets the flag; any attribute text is ignored.
            builder.independentSegments = true
        }

        override fun write(playlist: MediaPlaylist, textBuilder: HlsTextWriter) = Unit
    },
    EXT_X_START {
        override fun read(builder: MediaPlaylist, attributes: String, parsingMode: ParsingMode) {
            builder.startTimeOffset = CommonTags.readStart(attributes, parsingMode)
        }

        override fun write(playlist: MediaPlaylist, textBuilder: HlsTextWriter) = Unit
    },
    EXT_X_DEFINE {
        override fun read(builder: MediaPlaylist, attributes: String, parsingMode: ParsingMode) {
            // Each EXT-X-DEFINE appends a variable, so repeated tags accumulate in the order read.
            builder.variables.add(CommonTags.readDefine(attributes, parsingMode))
        }

        override fun write(playlist: MediaPlaylist, textBuilder: HlsTextWriter) = Unit
    },
    EXT_X_TARGETDURATION {
        override fun read(builder: MediaPlaylist, attributes: String, parsingMode: ParsingMode) {
            builder.targetDuration = attributes.trim().toInt()
        }

        override fun write(playlist: MediaPlaylist, textBuilder: HlsTextWriter) {
            // Always written, using whatever targetDuration holds, even when the source had no
            // such tag.
            textBuilder.writeTagNumber(tag(), playlist.targetDuration)
        }
    },
    EXT_X_MEDIA_SEQUENCE {
        override fun read(builder: MediaPlaylist, attributes: String, parsingMode: ParsingMode) {
            // Parsed as a Long and, like the target duration, written back unconditionally.
            builder.mediaSequence = attributes.trim().toLong()
        }

        override fun write(playlist: MediaPlaylist, textBuilder: HlsTextWriter) {
            textBuilder.writeTagNumber(tag(), playlist.mediaSequence)
        }
    },
    EXT_X_DISCONTINUITY_SEQUENCE {
        override fun read(builder: MediaPlaylist, attributes: String, parsingMode: ParsingMode) {
            builder.discontinuitySequence = attributes.trim().toLong()
        }

        override fun write(playlist: MediaPlaylist, textBuilder: HlsTextWriter) {
            // Written only when a value is set, unlike the media sequence.
            playlist.discontinuitySequence?.let { textBuilder.writeTagNumber(tag(), it) }
        }
    },
    EXT_X_PLAYLIST_TYPE {
        override fun read(builder: MediaPlaylist, attributes: String, parsingMode: ParsingMode) {
            // valueOf needs the trimmed text to equal a PlaylistType entry name exactly, case
            // included, and throws IllegalArgumentException otherwise.
            builder.playlistType = PlaylistType.valueOf(attributes.trim())
        }

        override fun write(playlist: MediaPlaylist, textBuilder: HlsTextWriter) {
            playlist.playlistType?.let { textBuilder.writeTagValue(tag(), it.name) }
        }
    },
    EXT_X_ALLOW_CACHE {
        override fun read(builder: MediaPlaylist, attributes: String, parsingMode: ParsingMode) {
            // Any value other than "YES" stores false rather than null, so ALLOW-CACHE=NO writes
            // back as NO while an absent tag writes nothing.
            builder.allowCache = attributes.trim() == "YES"
        }

        override fun write(playlist: MediaPlaylist, textBuilder: HlsTextWriter) {
            playlist.allowCache?.let { textBuilder.writeTagValue(tag(), AttributeList.yesNo(it)) }
        }
    },
    EXT_X_I_FRAMES_ONLY {
        override fun read(builder: MediaPlaylist, attributes: String, parsingMode: ParsingMode) {
            builder.iFramesOnly = true
        }

        override fun write(playlist: MediaPlaylist, textBuilder: HlsTextWriter) {
            if (playlist.iFramesOnly) textBuilder.writeTag(tag())
        }
    },
    EXT_X_SERVER_CONTROL {
        override fun read(builder: MediaPlaylist, attributes: String, parsingMode: ParsingMode) {
            val map = AttributeList.parse(attributes, parsingMode)
            // CAN-SKIP-DATERANGES keeps null apart from false, but CAN-BLOCK-RELOAD folds absence
            // and NO into false, so the writer emits it only when true.
            builder.serverControl = ServerControl(
                canSkipUntil = map["CAN-SKIP-UNTIL"]?.toDouble(),
                canSkipDateRanges = map["CAN-SKIP-DATERANGES"]?.let { it == "YES" },
                holdBack = map["HOLD-BACK"]?.toDouble(),
                partHoldBack = map["PART-HOLD-BACK"]?.toDouble(),
                canBlockReload = map["CAN-BLOCK-RELOAD"] == "YES",
            )
        }

        override fun write(playlist: MediaPlaylist, textBuilder: HlsTextWriter) {
            playlist.serverControl?.let {
                textBuilder.writeTagValue(
                    tag(),
                    format(
                        "CAN-SKIP-UNTIL" to it.canSkipUntil?.toString(),
                        "CAN-SKIP-DATERANGES" to it.canSkipDateRanges?.let(AttributeList::yesNo),
                        "HOLD-BACK" to it.holdBack?.toString(),
                        "PART-HOLD-BACK" to it.partHoldBack?.toString(),
                        "CAN-BLOCK-RELOAD" to if (it.canBlockReload) "YES" else null,
                    ),
                )
            }
        }
    },
    EXT_X_PART_INF {
        override fun read(builder: MediaPlaylist, attributes: String, parsingMode: ParsingMode) {
            val map = AttributeList.parse(attributes, parsingMode)
            // A missing PART-TARGET gives 0.0. The writer emits the value unquoted, which in that
            // case is PART-TARGET=0.0.
            builder.partialSegmentInformation = PartInf(map["PART-TARGET"]?.toDouble() ?: 0.0)
        }

        override fun write(playlist: MediaPlaylist, textBuilder: HlsTextWriter) {
            playlist.partialSegmentInformation?.let { textBuilder.writeTagValue(tag(), "PART-TARGET=${it.partTarget}") }
        }
    },
    EXT_X_SKIP {
        override fun read(builder: MediaPlaylist, attributes: String, parsingMode: ParsingMode) {
            val map = AttributeList.parse(attributes, parsingMode)
            // SKIPPED-SEGMENTS defaults to 0. RECENTLY-REMOVED-DATERANGES is a tab-separated list
            // of ids with empty pieces dropped, so "a\t\tb" gives [a, b].
            builder.skip = Skip(
                map["SKIPPED-SEGMENTS"]?.toLong() ?: 0L,
                map["RECENTLY-REMOVED-DATERANGES"]?.split('\t')?.filter { it.isNotEmpty() } ?: emptyList(),
            )
        }

        override fun write(playlist: MediaPlaylist, textBuilder: HlsTextWriter) {
            // The id list is written only when non-empty, rejoined with tabs and quoted;
            // SKIPPED-SEGMENTS is always included.
            playlist.skip?.let {
                textBuilder.writeTagValue(
                    tag(),
                    format(
                        "SKIPPED-SEGMENTS" to it.skippedSegments.toString(),
                        "RECENTLY-REMOVED-DATERANGES" to it.recentlyRemovedDateRanges.takeIf { l -> l.isNotEmpty() }
                            ?.let { l -> quoted(l.joinToString("\t")) },
                    ),
                )
            }
        }
    };

    companion object {
        /**
         * Lookup is by hyphenated name, so "EXT-X-PART-INF" finds EXT_X_PART_INF.
         */
        val tags: Map<String, HlsPlaylistTag> = HlsTagParser.toTagMap(entries.toTypedArray())
    }
}
