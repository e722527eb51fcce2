package tv.anypoint.flower.sdk.core.manifest.hls.parser

import tv.anypoint.flower.sdk.core.manifest.hls.model.PartialSegment

/** How a parser treats tags and attributes it does not know: STRICT throws, LENIENT skips. */
enum class ParsingMode(val isStrict: Boolean) {
    STRICT(true),
    LENIENT(false);

    companion object {
        fun default(): ParsingMode = LENIENT
    }
}

class PlaylistParseException(message: String) : Exception(message)

/** A playlist that the HLS parser could not read; the manipulators report it as a parse failure. */
class HlsParseException(message: String) : Exception(message)

/** Part lines (EXT-X-PART) kept in the order read, before the segment or at the live edge. */
typealias Line = PartialSegment

/** One tag of a playlist: its name, how it is read into [T] and written back from it. */
interface Tag<T> {
    /** The tag name: the enum entry's name with '-' for '_' (EXT_X_CUE_IN is EXT-X-CUE-IN). */
    fun tag(): String = (this as Enum<*>).name.replace('_', '-')

    fun read(builder: T, attributes: String, parsingMode: ParsingMode)

    fun write(playlist: T, textBuilder: HlsTextWriter)
}

/** Builds playlist text, one "#TAG[:value]" line at a time. */
class HlsTextWriter {
    private val text = StringBuilder()

    fun append(value: String?): HlsTextWriter {
        text.append(value)
        return this
    }

    fun append(value: Char): HlsTextWriter {
        text.append(value)
        return this
    }

    fun writeTag(tag: String): HlsTextWriter = append('#').append(tag).append('\n')

    fun writeTagValue(tag: String, value: String): HlsTextWriter =
        append('#').append(tag).append(':').append(value).append('\n')

    fun writeTagNumber(tag: String, value: Number): HlsTextWriter = writeTagValue(tag, value.toString())

    fun <T> writeTagWith(tag: String, value: T, formatter: (T) -> String): HlsTextWriter =
        writeTagValue(tag, formatter(value))

    override fun toString(): String = text.toString()
}

/**
 * Reads playlist text line by line: tags go to [parseTag], URI lines to [addUri], other '#' lines
 * to [addLine]. The first line must be #EXTM3U.
 */
abstract class HlsTagParser<B, P> {
    abstract fun createBuilder(): B

    abstract fun parseTag(builder: B, name: String, attributes: String, lineIterator: Iterator<String>)

    abstract fun addUri(builder: B, uri: String)

    abstract fun addLine(builder: B, value: String)

    abstract fun build(builder: B): P

    abstract fun writePlaylist(playlist: P, textBuilder: HlsTextWriter)

    @Throws(PlaylistParseException::class)
    fun parse(text: String): P {
        val lines = text.lineSequence().map { it.trim() }.filter { it.isNotEmpty() }.iterator()
        if (!lines.hasNext() || lines.next() != EXTM3U) {
            throw PlaylistParseException("Playlist does not start with $EXTM3U")
        }
        val builder = createBuilder()
        while (lines.hasNext()) {
            val line = lines.next()
            when {
                line.startsWith("#EXT") -> {
                    val colon = line.indexOf(':')
                    val name = if (colon < 0) line.substring(1) else line.substring(1, colon)
                    val attributes = if (colon < 0) "" else line.substring(colon + 1)
                    parseTag(builder, name, attributes, lines)
                }
                line.startsWith("#") -> addLine(builder, line)
                else -> addUri(builder, line)
            }
        }
        return build(builder)
    }

    fun write(playlist: P): String {
        val writer = HlsTextWriter()
        writer.append(EXTM3U).append('\n')
        writePlaylist(playlist, writer)
        return writer.toString()
    }

    companion object {
        const val EXTM3U = "#EXTM3U"

        /** Maps each tag's name to the tag, for the lookups while parsing. */
        fun <T : Tag<*>> toTagMap(tags: Array<T>): Map<String, T> = tags.associateBy { it.tag() }
    }
}
