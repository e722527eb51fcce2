/*
 * Decodes VAST text with the container's shared parser into ad breaks, turning each break's offset
 * string into milliseconds measured against the total duration.
 */
package tv.anypoint.flower.sdk.core.ads

import tv.anypoint.flower.sdk.core.ads.domain.AdBreak
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.util.FLogging
import tv.anypoint.flower.sdk.core.xml.schema.iab.VastDocument

internal class VastAdBreakParser {
    companion object : FLogging()

    /**
     * Each break needs an id, an offset and a tag URI value, or the !! operators throw a
     * NullPointerException.
     */
    fun parseAdBreaks(text: String, totalDuration: Long): List<AdBreak> {
        logger.info {
            text
        }
        val vastParser = SdkContainer.getInstance().vastParser
        val adBreaks = vastParser.decodeFromString(VastDocument.serializer(), text).adBreaks
        logger.info {
            "adBreak count: ${adBreaks.size}"
        }
        return adBreaks.map { adBreakDto ->
            AdBreak(
                breakId = adBreakDto.id!!,
                timeOffset = adBreakDto.offset!!.parseOffset(totalDuration),
                adTagUri = adBreakDto.info!!.tagUri!!.value!!.trim(),
            )
        }
    }

    // Offset is "start", "end", "pause", a percentage of the total duration, or a time code.
    private fun String.parseOffset(totalDuration: Long): Long {
        return when {
            this == "start" -> 0L
            this == "end" -> Long.MAX_VALUE
            this == "pause" -> -1L
            this.contains("%") -> {
                // For example, "25%" with totalDuration 60000 gives 25 * 60000 / 100 = 15000,
                // while "12.5%" makes toLong throw a NumberFormatException.
                val percent = this.replace("%", "").toLong()
                percent * totalDuration / 100
            }

            else -> parseDurationMillis()
        }
    }
}
