/*
 * Maps segment-level HLS tags to pairs of actions: read parses the text after a tag into fields of
 * a mutable HlsSegment, and write turns those fields back into tag lines through an HlsTextWriter.
 * Most write methods emit nothing when their field is unset, but EXTINF always writes a line.
 * ParsingMode decides whether bad input throws or is skipped: only the two cue-out tags check it
 * here, and the date range, map, key, part and cue-out-cont tags also pass it to their helper
 * parsers. EXT_X_SCTE35 and EXT_OATCLS_SCTE35 share one scte35 field, and each records which tag
 * it came from. The companion builds the tags lookup map from every constant.
 */
package tv.anypoint.flower.sdk.core.manifest.hls.parser

import kotlinx.datetime.Instant
import tv.anypoint.flower.sdk.core.manifest.hls.model.CueOutData
import tv.anypoint.flower.sdk.core.manifest.hls.model.HlsSegment
import tv.anypoint.flower.sdk.core.manifest.hls.model.Scte35Cue
import ref.ott.com.nfl.scte35.decoder.Scte35Decoder
import ref.ott.com.nfl.scte35.decoder.exception.DecodingException

@Suppress("unused")
internal enum class HlsTag : Tag<HlsSegment> {
    /**
     * This is a flag-only tag, like EXT_X_GAP and EXT_X_CUE_IN. Read ignores the attribute text
     * and only sets a boolean, and write emits the bare tag only when that boolean is true.
     */
    EXT_X_DISCONTINUITY {
        override fun read(builder: HlsSegment, attributes: String, parsingMode: ParsingMode) {
            builder.isDiscontinuity = true
        }

        override fun write(playlist: HlsSegment, textBuilder: HlsTextWriter) {
            if (playlist.isDiscontinuity) {
                textBuilder.writeTag(tag())
            }
        }
    },
    EXT_X_PROGRAM_DATE_TIME {
        override fun read(builder: HlsSegment, attributes: String, parsingMode: ParsingMode) {
            // Instant.parse needs ISO-8601 text and throws on anything else in every parsing mode.
            // Because Instant.toString writes UTC, an offset like +01:00 on input comes back as
            // the equivalent Z time.
            builder.programDateTime = Instant.parse(attributes)
        }

        override fun write(playlist: HlsSegment, textBuilder: HlsTextWriter) {
            playlist.programDateTime?.let {
                textBuilder.writeTagValue(tag(), it.toString())
            }
        }
    },
    EXT_X_GAP {
        override fun read(builder: HlsSegment, attributes: String, parsingMode: ParsingMode) {
            builder.isGap = true
        }

        override fun write(playlist: HlsSegment, textBuilder: HlsTextWriter) {
            if (playlist.isGap) {
                textBuilder.writeTag(tag())
            }
        }
    },
    EXT_X_DATERANGE {
        override fun read(builder: HlsSegment, attributes: String, parsingMode: ParsingMode) {
            // A later date range tag on the same segment replaces the earlier one, because the
            // field holds a single value.
            builder.dateRange = DateRangeParser.parse(attributes, parsingMode)
        }

        override fun write(playlist: HlsSegment, textBuilder: HlsTextWriter) {
            playlist.dateRange?.let {
                textBuilder.writeTagWith(tag(), it, DateRangeParser.formatter())
            }
        }
    },
    EXT_X_CUE_OUT {
        override fun read(builder: HlsSegment, attributes: String, parsingMode: ParsingMode) {
            // runCatching traps any failure. STRICT rethrows it, and any other mode prints the
            // trace and leaves cueOut untouched, because cueOut is assigned only after every item
            // has parsed.
            runCatching {
                val cueOutData = CueOutData()

                // Trailing empty pieces are dropped, so "30," gives ["30"]. Empty attributes give
                // no items at all, so cueOut is still set to a fresh CueOutData.
                val split = attributes.split(",".toRegex()).dropLastWhile { it.isEmpty() }

                split.forEach {
                    if (it.startsWith("AD_PREFIX=")) {
                        val adPrefix = it.substring("AD_PREFIX=".length)
                        cueOutData.setAdPrefix(adPrefix)
                    } else {
                        val first = it.indexOf('"')

                        val duration: String
                        if (first < 0) {
                            duration = if (it.startsWith("DURATION=")) {
                                it.substring("DURATION=".length)
                            } else {
                                it
                            }
                        } else {
                            val second = it.indexOf('"', first + 1)
                            duration = it.substring(first + 1, second)
                        }
                        // Each non-prefix item calls setDuration in turn, so with several such
                        // items the calls happen in input order.
                        cueOutData.setDuration(duration.toDouble())
                    }
                }

                builder.cueOut = cueOutData
            }.getOrElse {
                if (parsingMode == ParsingMode.STRICT) {
                    throw it
                }
                it.printStackTrace()
            }
        }

        override fun write(playlist: HlsSegment, textBuilder: HlsTextWriter) {
            playlist.cueOut?.let {
                // Only the duration is written, as a bare number after the colon (30.0 becomes
                // "30.0"). An AD_PREFIX read in is not emitted.
                val duration = toDecimalString(it.duration)
                textBuilder.append('#').append(tag()).append(":").append(duration).append('\n')
            }
        }
    },
    EXT_X_CUE_IN {
        override fun read(builder: HlsSegment, attributes: String, parsingMode: ParsingMode) {
            builder.isCueIn = true
        }

        override fun write(playlist: HlsSegment, textBuilder: HlsTextWriter) {
            if (playlist.isCueIn) {
                textBuilder.writeTag(tag())
            }
        }
    },
    EXT_X_BITRATE {
        override fun read(builder: HlsSegment, attributes: String, parsingMode: ParsingMode) {
            // toLong throws on non-integer text in every parsing mode, because this tag has no
            // runCatching.
            builder.bitrate = attributes.toLong()
        }

        override fun write(playlist: HlsSegment, textBuilder: HlsTextWriter) {
            playlist.bitrate?.let {
                textBuilder.writeTagNumber(tag(), it)
            }
        }
    },
    EXT_X_MAP {
        override fun read(builder: HlsSegment, attributes: String, parsingMode: ParsingMode) {
            builder.map = MapParser.parse(attributes, parsingMode)
        }

        override fun write(playlist: HlsSegment, textBuilder: HlsTextWriter) {
            playlist.map?.let {
                textBuilder.writeTagWith(tag(), it, MapParser.formatter())
            }
        }
    },
    EXTINF {
        override fun read(builder: HlsSegment, attributes: String, parsingMode: ParsingMode) {
            // Only the first comma splits. "10,Intro, part 1" gives duration 10.0 and title
            // "Intro, part 1". "10," leaves title unchanged because the title is empty, and "10"
            // sets only the duration.
            val delimiterIndex = attributes.indexOf(',')

            if (delimiterIndex < 0) {
                builder.duration = attributes.toDouble()
            } else {
                val duration = attributes.substring(0, delimiterIndex)
                builder.duration = duration.toDouble()

                val title = attributes.substring(delimiterIndex + 1)
                if (title.isNotEmpty()) {
                    builder.title = title
                }
            }
        }

        override fun write(playlist: HlsSegment, textBuilder: HlsTextWriter) {
            // The line always ends with a comma after the duration, so a segment with no title
            // writes "10.0," before the newline.
            val duration = toDecimalString(playlist.duration)
            textBuilder.append('#').append(tag()).append(":").append(duration).append(",")
            playlist.title?.let {
                textBuilder.append(it)
            }
            textBuilder.append('\n')
        }
    },
    EXT_X_BYTERANGE {
        override fun read(builder: HlsSegment, attributes: String, parsingMode: ParsingMode) {
            // ByteRangeParser gets no parsing mode, so its failures are not filtered here.
            builder.byteRange = ByteRangeParser.parse(attributes)
        }

        override fun write(playlist: HlsSegment, textBuilder: HlsTextWriter) {
            playlist.byteRange?.let {
                textBuilder.writeTagValue(tag(), ByteRangeParser.format(it))
            }
        }
    },
    EXT_X_KEY {
        override fun read(builder: HlsSegment, attributes: String, parsingMode: ParsingMode) {
            builder.key = KeyParser.parse(attributes, parsingMode)
        }

        override fun write(playlist: HlsSegment, textBuilder: HlsTextWriter) {
            playlist.key?.let {
                textBuilder.writeTagWith(tag(), it, KeyParser.formatter())
            }
        }
    },
    EXT_X_PART {
        override fun read(builder: HlsSegment, attributes: String, parsingMode: ParsingMode) {
            // Parts accumulate in read order, and write emits one tag per part in that same order.
            // An empty list writes nothing.
            builder.parts.add(PartParser.parse(attributes, parsingMode))
        }

        override fun write(playlist: HlsSegment, textBuilder: HlsTextWriter) {
            playlist.parts.forEach {
                textBuilder.writeTagWith(tag(), it, PartParser.formatter())
            }
        }
    },
    EXT_X_SCTE35 {
        override fun read(builder: HlsSegment, attributes: String, parsingMode: ParsingMode) {
            try {
                // Every comma splits, so a value that itself holds a comma would be cut into
                // separate items. Items matching none of the prefixes below are ignored.
                val delimiterIndex = attributes.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                val scte35Cue = Scte35Cue()

                for (cueItem in delimiterIndex) {
                    when {
                        cueItem.startsWith("TYPE") -> {
                            // With no "=" in the item, data[1] throws an index error, which the
                            // DecodingException catch does not trap. For "TYPE=A=B", only "A" is
                            // kept.
                            val data = cueItem.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            scte35Cue.type = data[1]
                        }
                        cueItem.startsWith("ELAPSED") -> {
                            val data = cueItem.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            scte35Cue.elapsed = data[1].toFloat()
                        }
                        // Matching is by prefix, so any item starting with "CUE" lands here.
                        // Only the first = splits, so base64 padding stays; quotes are removed
                        // before the value is stored and decoded.
                        cueItem.startsWith("CUE") -> {
                            val data = cueItem.split("=".toRegex(), 2).toTypedArray()
                            val temp = data[1]
                            scte35Cue.cue = temp.replace("\"".toRegex(), "")
                            // The cue is decoded as soon as it is read, so a bad payload fails the
                            // whole tag.
                            scte35Cue.spliceInfoSection = (
                                Scte35Decoder(false).base64Decode(
                                    temp.replace(
                                        "\"".toRegex(),
                                        ""
                                    )
                                )
                            )
                        }
                    }
                }

                // The cue is stored even when no CUE item was present, and it replaces any cue
                // read earlier from either SCTE-35 tag.
                builder.scte35 = scte35Cue
            } catch (e: DecodingException) {
                // Decoding failures become HlsParseException in every parsing mode, and the
                // original exception is not attached.
                throw HlsParseException("scte35 parse failed" )
            }
        }

        override fun write(playlist: HlsSegment, textBuilder: HlsTextWriter) {
            playlist.scte35?.let { scte35 ->
                if (scte35.cue.isNotEmpty() && scte35.tag == tag()) {
                    // Items are written in a fixed order: TYPE, an optional ELAPSED, then CUE. For
                    // example, type A, elapsed 4.5 and cue abc give "TYPE=A,ELAPSED=4.5,CUE=abc",
                    // with no quotes around the cue.
                    val content = buildString {
                        append("TYPE=").append(scte35.type).append(",")
                        scte35.elapsed?.let {
                            append("ELAPSED=").append(it).append(",")
                        }
                        append("CUE=").append(scte35.cue)
                    }
                    textBuilder.writeTagValue(tag(), content)
                }
            }
        }
    },
    /**
     * This tag shares the scte35 field with EXT_X_SCTE35, so whichever is read last wins; each
     * writes only a cue read from its own tag.
     */
    EXT_OATCLS_SCTE35{
        override fun read(builder: HlsSegment, attributes: String, parsingMode: ParsingMode) {
            try {
                // The decoder gets the raw attribute text with any quotes still in place, while
                // the stored cue has its quotes removed.
                val scte35Decoder = Scte35Decoder(false)
                val spliceInfoSection = scte35Decoder.base64Decode(attributes)
                val out = spliceInfoSection.spliceInsert.outOfNetworkIndicator == 1
                // An outOfNetworkIndicator of 1 selects "0x30", and any other value selects
                // "0x31".
                val type = if(out) "0x30" else "0x31"
                // Elapsed is fixed at 0f, and tag() is recorded so that only this constant's write
                // emits the cue later.
                builder.scte35 = Scte35Cue(attributes.replace("\"".toRegex(), ""), type, 0f, spliceInfoSection, tag())
            } catch (e: DecodingException) {
                throw HlsParseException("scte35 parse failed" )
            }
        }
        override fun write(playlist: HlsSegment, textBuilder: HlsTextWriter) {
            playlist.scte35?.let { scte35 ->
                if (scte35.cue.isNotEmpty() && scte35.tag == tag()) {
                    textBuilder.writeTagValue(tag(), scte35.cue)
                }
            }
        }
    },
    EXT_X_CUE_OUT_CONT {
        override fun read(builder: HlsSegment, attributes: String, parsingMode: ParsingMode) {
            // The rule here differs from EXT_X_CUE_OUT. Only LENIENT swallows the failure,
            // silently and with no trace, and then cueOutCont keeps whatever value it held before.
            runCatching {
                builder.cueOutCont = CueOutContParser.parse(attributes, parsingMode)
            }.getOrElse {
                if (parsingMode != ParsingMode.LENIENT) {
                    throw it
                }
            }
        }

        override fun write(playlist: HlsSegment, textBuilder: HlsTextWriter) {
            playlist.cueOutCont?.let {
                textBuilder.writeTagWith(tag(), it, CueOutContParser.formatter())
            }
        }
    };

    companion object HlsTagCompanion {
        /**
         * The map is built once, when the companion initializes, from all constants in declaration
         * order.
         */
        val tags: Map<String, HlsTag> = ByteRangeParser.toTagMap(entries.toTypedArray())

        /**
         * Durations are written as Kotlin's Double.toString renders them, so 6.0 becomes "6.0"
         * rather than "6".
         */
        private fun toDecimalString(double: Double): String {
            return double.toString()
        }
    }
}
