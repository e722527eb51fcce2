/*
 * Parses and formats the values of HLS tags that carry structured attributes: byte ranges,
 * initialization maps, keys, partial segments, date ranges and cue-out continuations. Each parser
 * object runs the attribute text through AttributeList.parse to get a name-to-value map, then
 * builds the model object from it. It throws PlaylistParseException when a required attribute is
 * missing. The formatter functions go the other way: they pair attribute names with bare or quoted
 * strings, using null for anything the model leaves unset, and hand the pairs to
 * AttributeList.format. MapParser and PartParser both delegate byte-range text to ByteRangeParser,
 * in both directions.
 */
package tv.anypoint.flower.sdk.core.manifest.hls.parser

import kotlinx.datetime.Instant
import tv.anypoint.flower.sdk.core.manifest.hls.model.ByteRange
import tv.anypoint.flower.sdk.core.manifest.hls.model.CueOutCont
import tv.anypoint.flower.sdk.core.manifest.hls.model.DateRange
import tv.anypoint.flower.sdk.core.manifest.hls.model.EncryptionMethod
import tv.anypoint.flower.sdk.core.manifest.hls.model.PartialSegment
import tv.anypoint.flower.sdk.core.manifest.hls.model.SegmentKey
import tv.anypoint.flower.sdk.core.manifest.hls.model.SegmentMap
import tv.anypoint.flower.sdk.core.manifest.hls.parser.AttributeList.format
import tv.anypoint.flower.sdk.core.manifest.hls.parser.AttributeList.quoted

/** EXT-X-BYTERANGE and BYTERANGE attributes: "length[@offset]". */
internal object ByteRangeParser {
    fun parse(value: String): ByteRange {
        // Without '@' the whole text is the length; with it, the text splits at the first '@'. For
        // example, "1000@200" has at = 4, giving length 1000 and offset 200, while "1000" gives
        // length 1000 and no offset. A non-numeric part makes toLong throw NumberFormatException.
        val at = value.indexOf('@')
        return if (at < 0) {
            ByteRange(value.trim().toLong())
        } else {
            ByteRange(value.substring(0, at).trim().toLong(), value.substring(at + 1).trim().toLong())
        }
    }

    /**
     * This is the inverse of parse: an offset yields "length@offset", otherwise just the length,
     * so both "1000@200" and "1000" come back unchanged.
     */
    fun format(byteRange: ByteRange): String =
        byteRange.offset?.let { "${byteRange.length}@$it" } ?: byteRange.length.toString()

    fun <T : Tag<*>> toTagMap(tags: Array<T>): Map<String, T> = HlsTagParser.toTagMap(tags)
}

/** EXT-X-MAP: URI and BYTERANGE. */
internal object MapParser {
    fun parse(attributes: String, parsingMode: ParsingMode): SegmentMap {
        val map = AttributeList.parse(attributes, parsingMode)
        // URI is required and BYTERANGE is optional; the formatter quotes the byte-range string,
        // which parse here reads back through ByteRangeParser.
        return SegmentMap(
            uri = map["URI"] ?: throw PlaylistParseException("EXT-X-MAP without URI"),
            byteRange = map["BYTERANGE"]?.let { ByteRangeParser.parse(it) },
        )
    }

    fun formatter(): (SegmentMap) -> String = {
        format("URI" to quoted(it.uri), "BYTERANGE" to it.byteRange?.let { br -> quoted(ByteRangeParser.format(br)) })
    }
}

/** EXT-X-KEY and EXT-X-SESSION-KEY. */
internal object KeyParser {
    fun parse(attributes: String, parsingMode: ParsingMode): SegmentKey {
        val map = AttributeList.parse(attributes, parsingMode)
        // A missing METHOD falls back to "NONE" before EncryptionMethod.parse; every other
        // attribute stays null when absent.
        return SegmentKey(
            method = EncryptionMethod.parse(map["METHOD"] ?: "NONE"),
            uri = map["URI"],
            iv = map["IV"],
            keyFormat = map["KEYFORMAT"],
            keyFormatVersions = map["KEYFORMATVERSIONS"],
        )
    }

    /**
     * IV is written bare, while URI, KEYFORMAT and KEYFORMATVERSIONS are wrapped with quoted.
     */
    fun formatter(): (SegmentKey) -> String = {
        format(
            "METHOD" to it.method.value,
            "URI" to it.uri?.let(::quoted),
            "IV" to it.iv,
            "KEYFORMAT" to it.keyFormat?.let(::quoted),
            "KEYFORMATVERSIONS" to it.keyFormatVersions?.let(::quoted),
        )
    }
}

/** EXT-X-PART. */
internal object PartParser {
    fun parse(attributes: String, parsingMode: ParsingMode): PartialSegment {
        val map = AttributeList.parse(attributes, parsingMode)
        // URI and DURATION are required. INDEPENDENT and GAP keep three states: absent gives null,
        // "YES" gives true and any other value gives false, so the formatter writes them back only
        // when they were present.
        return PartialSegment(
            uri = map["URI"] ?: throw PlaylistParseException("EXT-X-PART without URI"),
            duration = map["DURATION"]?.toDouble() ?: throw PlaylistParseException("EXT-X-PART without DURATION"),
            independent = map["INDEPENDENT"]?.let { it == "YES" },
            byteRange = map["BYTERANGE"]?.let { ByteRangeParser.parse(it) },
            gap = map["GAP"]?.let { it == "YES" },
        )
    }

    fun formatter(): (PartialSegment) -> String = {
        format(
            "DURATION" to it.duration.toString(),
            "URI" to quoted(it.uri),
            "INDEPENDENT" to it.independent?.let(AttributeList::yesNo),
            "BYTERANGE" to it.byteRange?.let { br -> quoted(ByteRangeParser.format(br)) },
            "GAP" to it.gap?.let(AttributeList::yesNo),
        )
    }
}

/** EXT-X-PART lines read at playlist level, kept as [Line] entries. */
internal object HlsPartParser {
    /**
     * The result is the same PartialSegment that PartParser builds, returned under the Line alias.
     */
    fun parse(attributes: String, parsingMode: ParsingMode): Line = PartParser.parse(attributes, parsingMode)
}

/** EXT-X-DATERANGE. */
internal object DateRangeParser {
    fun parse(attributes: String, parsingMode: ParsingMode): DateRange {
        val map = AttributeList.parse(attributes, parsingMode)
        // ID is required and is the only attribute passed to the constructor; the loop below fills
        // every other field and skips ID.
        val range = DateRange(id = map["ID"] ?: throw PlaylistParseException("EXT-X-DATERANGE without ID"))
        // Each entry sets its named field; START-DATE and END-DATE go through Instant.parse, which
        // throws on text that is not an ISO-8601 instant. Any other name becomes a client
        // attribute. A regex then checks the raw attribute text for that name at the start or
        // after a comma, followed by =". If it matches, the value is wrapped with quoted, so
        // X-AD="x" is stored quoted and X-COUNT=5 is stored bare. Regex.escape makes a name
        // containing regex characters match literally.
        map.forEach { (name, value) ->
            when (name) {
                "ID" -> Unit
                "CLASS" -> range.classAttribute = value
                "START-DATE" -> range.startDate = Instant.parse(value)
                "END-DATE" -> range.endDate = Instant.parse(value)
                "DURATION" -> range.duration = value.toDouble()
                "PLANNED-DURATION" -> range.plannedDuration = value.toDouble()
                "SCTE35-CMD" -> range.scte35Cmd = value
                "SCTE35-OUT" -> range.scte35Out = value
                "SCTE35-IN" -> range.scte35In = value
                "END-ON-NEXT" -> range.endOnNext = value == "YES"
                else -> range.clientAttributes[name] = if (Regex("(^|,)\\s*${Regex.escape(name)}=\"").containsMatchIn(attributes)) quoted(value) else value
            }
        }
        return range
    }

    /**
     * Standard attributes come first in a fixed order, with END-ON-NEXT only when true. Client
     * attributes follow in map order and are passed as stored, since parse already added any
     * quotes they need.
     */
    fun formatter(): (DateRange) -> String = {
        val pairs = mutableListOf(
            "ID" to quoted(it.id),
            "CLASS" to it.classAttribute?.let(::quoted),
            "START-DATE" to it.startDate?.let { d -> quoted(d.toString()) },
            "END-DATE" to it.endDate?.let { d -> quoted(d.toString()) },
            "DURATION" to it.duration?.toString(),
            "PLANNED-DURATION" to it.plannedDuration?.toString(),
            "SCTE35-CMD" to it.scte35Cmd,
            "SCTE35-OUT" to it.scte35Out,
            "SCTE35-IN" to it.scte35In,
            "END-ON-NEXT" to if (it.endOnNext) "YES" else null,
        )
        it.clientAttributes.forEach { (name, value) -> pairs += name to value }
        format(*pairs.toTypedArray())
    }
}

/**
 * EXT-X-CUE-OUT-CONT, in either form: "ElapsedTime=5,Duration=30,SCTE35=..." or "5/30".
 */
internal object CueOutContParser {
    fun parse(attributes: String, parsingMode: ParsingMode): CueOutCont {
        // Text with no '=' is taken as the short "elapsed/duration" form: "5/30" gives elapsed 5.0
        // and duration 30.0, and "5" gives elapsed 5.0 with a null duration.
        if (!attributes.contains('=')) {
            val parts = attributes.split('/')
            return CueOutCont(parts[0].trim().toDouble(), parts.getOrNull(1)?.trim()?.toDouble())
        }
        val map = AttributeList.parse(attributes, parsingMode)
        return CueOutCont(
            elapsedTime = map["ElapsedTime"]?.toDouble(),
            duration = map["Duration"]?.toDouble(),
            scte35 = map["SCTE35"],
        )
    }

    /**
     * The formatter always uses the named-attribute form, never the short slash form.
     */
    fun formatter(): (CueOutCont) -> String = {
        format("ElapsedTime" to it.elapsedTime?.toString(), "Duration" to it.duration?.toString(), "SCTE35" to it.scte35)
    }
}
