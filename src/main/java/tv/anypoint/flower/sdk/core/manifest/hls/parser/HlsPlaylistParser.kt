/*
 * Parses the text of an HLS media playlist into a MediaPlaylist and writes a MediaPlaylist back
 * out as text. Each tag name is looked up in the playlist, segment and header tag tables, and the
 * matching tag reads its attributes into either the playlist or the pending segment. A
 * PlaylistBuilder holds the pending segment and its EXT-X-PART lines until a URI line completes
 * that segment.
 */
package tv.anypoint.flower.sdk.core.manifest.hls.parser

import tv.anypoint.flower.sdk.core.manifest.hls.model.HlsSegment
import tv.anypoint.flower.sdk.core.manifest.hls.model.MediaPlaylist
import tv.anypoint.flower.sdk.core.util.FLogging

/**
 * A [HlsTagParser] that parses [MediaPlaylist] m3u8 files.
 *
 * @property [parsingMode] The [ParsingMode] to be used when parsing the media playlist
 */
class HlsPlaylistParser(private val parsingMode: ParsingMode = ParsingMode.default()) :
    HlsTagParser<HlsPlaylistParser.PlaylistBuilder, MediaPlaylist>() {
    override fun createBuilder(): PlaylistBuilder {
        return PlaylistBuilder()
    }

    @Throws(PlaylistParseException::class)
    override fun parseTag(
        builder: PlaylistBuilder,
        name: String,
        attributes: String,
        lineIterator: Iterator<String>,
    ) {
        // Parts are checked before the table lookups, so they are kept on the pending lines list
        // and not read into the segment.
        if (HlsTag.EXT_X_PART.tag() == name) {
            builder.lines.add(HlsPartParser.parse(attributes, parsingMode))
        } else if (HlsPlaylistTag.tags.containsKey(name)) {
            // The lookup order decides which table wins if a name appears in more than one.
            HlsPlaylistTag.tags[name]!!.read(builder.playlist, attributes, parsingMode)
        } else if (HlsTag.tags.containsKey(name)) {
            HlsTag.tags[name]!!.read(builder.segment, attributes, parsingMode)
        } else if (HlsHeaderTag.tags.containsKey(name)) {
            HlsHeaderTag.tags[name]!!.read(builder.playlist, attributes, parsingMode)
        } else if (parsingMode.isStrict) {
            throw PlaylistParseException("Tag not implemented: $name")
        } else logger.warn { unsupportedTag(name) }
    }

    override fun addUri(
        builder: PlaylistBuilder,
        uri: String,
    ) {
        builder.segment.uri = uri
        // The segment keeps a reference to the same list, which is why the next step replaces the
        // list instead of clearing it.
        builder.segment.tags = builder.lines
        builder.playlist.addSegment(builder.segment)

        builder.segment = HlsSegment()
        builder.lines = mutableListOf()
    }

    override fun addLine(
        builder: PlaylistBuilder,
        value: String,
    ) {
        builder.playlist.comments.add(value)
    }

    override fun build(builder: PlaylistBuilder): MediaPlaylist {
        // Parts that come after the last URI belong to no segment and become the playlist's
        // partial segments.
        builder.playlist.partialSegments = builder.lines
        return builder.playlist
    }

    override fun writePlaylist(
        playlist: MediaPlaylist,
        textBuilder: HlsTextWriter,
    ) {
        // For example, two segments and one trailing part are written as: the playlist tags, then
        // each segment's tags and URI, then one EXT-X-PART, then the header tags.
        for (tag in HlsPlaylistTag.tags.values) {
            tag.write(playlist, textBuilder)
        }

        for (segment in playlist.mediaSegments) {
            for (tag in HlsTag.tags.values) {
                tag.write(segment, textBuilder)
            }
            textBuilder.append(segment.uri).append('\n')
        }
        // The parts after the last URI, at the live edge, follow the segments.
        playlist.partialSegments.forEach {
            textBuilder.writeTagWith(HlsTag.EXT_X_PART.tag(), it, PartParser.formatter())
        }

        for (tag in HlsHeaderTag.tags.values) {
            tag.write(playlist, textBuilder)
        }
    }

    /**
     * Class used to store the state of a parser operation
     */
    class PlaylistBuilder {
        /**
         * The parsed [MediaPlaylist]
         */
        val playlist = MediaPlaylist()

        /**
         * The current [HlsSegment]
         */
        var segment = HlsSegment()

        /**
         * The [List] of [Line] tags
         */
        var lines: MutableList<Line> = mutableListOf()
    }

    companion object : FLogging() {
        @JvmStatic
        fun unsupportedTag(name: String): String = "Tag not implemented: $name"
    }
}
