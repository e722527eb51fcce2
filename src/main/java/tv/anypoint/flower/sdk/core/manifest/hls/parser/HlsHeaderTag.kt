/*
 * Reads and writes the media-playlist tags for low-latency preload hints, rendition reports and
 * the end of the list. Each enum entry is a Tag<MediaPlaylist>: read changes the MediaPlaylist
 * under construction from a tag's attribute text, and write emits the same tag back from a
 * finished playlist, using tag() for the name. The companion map lets a parser look an entry up by
 * its hyphenated tag name.
 */
package tv.anypoint.flower.sdk.core.manifest.hls.parser

import tv.anypoint.flower.sdk.core.manifest.hls.model.MediaPlaylist
import tv.anypoint.flower.sdk.core.manifest.hls.model.PreloadHint
import tv.anypoint.flower.sdk.core.manifest.hls.model.RenditionReport
import tv.anypoint.flower.sdk.core.manifest.hls.parser.AttributeList.format
import tv.anypoint.flower.sdk.core.manifest.hls.parser.AttributeList.quoted

/** The media playlist tags written after the last segment (low-latency hints and the end). */
@Suppress("unused")
internal enum class HlsHeaderTag : Tag<MediaPlaylist> {
    EXT_X_PRELOAD_HINT {
        override fun read(builder: MediaPlaylist, attributes: String, parsingMode: ParsingMode) {
            val map = AttributeList.parse(attributes, parsingMode)
            // TYPE defaults to "PART" and URI is required; a later hint replaces an earlier one,
            // since only one is kept.
            builder.preloadHint = PreloadHint(
                map["TYPE"] ?: "PART",
                map["URI"] ?: throw PlaylistParseException("EXT-X-PRELOAD-HINT without URI"),
                map["BYTERANGE-START"]?.toLong(),
                map["BYTERANGE-LENGTH"]?.toLong(),
            )
        }

        override fun write(playlist: MediaPlaylist, textBuilder: HlsTextWriter) {
            playlist.preloadHint?.let {
                textBuilder.writeTagValue(
                    tag(),
                    format(
                        "TYPE" to it.type,
                        "URI" to quoted(it.uri),
                        "BYTERANGE-START" to it.byteRangeStart?.toString(),
                        "BYTERANGE-LENGTH" to it.byteRangeLength?.toString(),
                    ),
                )
            }
        }
    },
    EXT_X_RENDITION_REPORT {
        override fun read(builder: MediaPlaylist, attributes: String, parsingMode: ParsingMode) {
            val map = AttributeList.parse(attributes, parsingMode)
            // Every report is appended and written back as one line each, in the order read; all
            // three attributes are optional.
            builder.renditionReports.add(RenditionReport(map["URI"], map["LAST-MSN"]?.toLong(), map["LAST-PART"]?.toLong()))
        }

        override fun write(playlist: MediaPlaylist, textBuilder: HlsTextWriter) {
            playlist.renditionReports.forEach {
                textBuilder.writeTagValue(
                    tag(),
                    format(
                        "URI" to it.uri?.let(::quoted),
                        "LAST-MSN" to it.lastMediaSequenceNumber?.toString(),
                        "LAST-PART" to it.lastPartIndex?.toString(),
                    ),
                )
            }
        }
    },
    /** A live playlist has no end tag and stays ongoing. */
    EXT_X_ENDLIST {
        override fun read(builder: MediaPlaylist, attributes: String, parsingMode: ParsingMode) {
            // The attribute text is ignored; the tag's presence alone ends the playlist.
            builder.ongoing = false
        }

        override fun write(playlist: MediaPlaylist, textBuilder: HlsTextWriter) {
            if (!playlist.ongoing) textBuilder.writeTag(tag())
        }
    };

    companion object {
        /**
         * Keys are built from tag(), so EXT_X_RENDITION_REPORT is found under
         * "EXT-X-RENDITION-REPORT".
         */
        val tags: Map<String, HlsHeaderTag> = HlsTagParser.toTagMap(entries.toTypedArray())
    }
}
