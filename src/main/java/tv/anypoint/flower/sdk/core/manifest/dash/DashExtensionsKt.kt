/*
 * Extension helpers over parsed MPD periods: chainable setters, and a lookup that turns the
 * period's SCTE-35 event stream into a SpliceInfo. findSpliceInfo uses the first stream whose
 * scheme starts with the SCTE-35 URN. It computes a time in ms from that stream's first event,
 * then reads ids from an XML SpliceInsert or from a base64-decoded Signal Binary payload.
 */
package tv.anypoint.flower.sdk.core.manifest.dash

import kotlin.time.Duration
import ref.ott.com.nfl.scte35.decoder.Scte35Decoder
import tv.anypoint.flower.sdk.core.xml.findChildElement
import tv.anypoint.flower.sdk.core.xml.schema.mpd.BaseURLType
import tv.anypoint.flower.sdk.core.xml.schema.mpd.EventStream
import tv.anypoint.flower.sdk.core.xml.schema.mpd.MpdPeriod

fun MpdPeriod.withDuration(duration: Duration): MpdPeriod {
    this.duration = duration
    return this
}

fun MpdPeriod.withStart(start: Duration): MpdPeriod {
    this.start = start
    return this
}

fun MpdPeriod.withId(id: String): MpdPeriod {
    this.id = id
    return this
}

fun MpdPeriod.withBaseUrls(newBaseURLs: List<String>): MpdPeriod {
    this.baseUrls = newBaseURLs.map { BaseURLType().apply { value = it } }
    return this
}

fun MpdPeriod.findScte35Event(): EventStream? = eventStreams.find { it.schemeIdUri?.startsWith("urn:scte:scte35:") == true }

fun MpdPeriod.getPeriodStart(): Duration = start ?: Duration.parse("PT0S")

/**
 * Returns the duration alone, not start plus duration, and zero when it is absent.
 */
fun MpdPeriod.getPeriodEnd(): Duration = duration ?: Duration.parse("PT0S")

/**
 * Throws NoSuchElementException when the period has no adaptation sets.
 */
fun MpdPeriod.getFirstAdaptationDuration(): Long = adaptationSets.first().timelineDurationMs()
fun MpdPeriod.findSpliceInfo(): SpliceInfo? {
    val scte35Event = this.findScte35Event()
    if (scte35Event == null) {
        return null
    }
    val firstEvent = scte35Event.events.firstOrNull()
    val duration = firstEvent?.duration
    // Event duration is in timescale units; convert it to milliseconds.
    val startMs = if (firstEvent != null && duration != null) {
        // Example: a duration of 900000 with timescale 90000 gives 10000 ms; a missing timescale
        // counts the duration as seconds.
        Fraction(duration.toLong(), scte35Event.timescale ?: 1L).seconds * 1000L
    } else {
        // Without an event or its duration the period start is used, and a null start throws here.
        this.start!!.inWholeMilliseconds
    }
    // SpliceInsert is tried first, then Signal; a SpliceInfoSection without SpliceInsert falls
    // through to the Signal check, and if neither yields ids only startMs is kept.
    return firstEvent?.content?.firstOrNull { it.localName == "SpliceInfoSection" }
        ?.let { spliceInfo ->
            val spliceInsert = spliceInfo.findChildElement("SpliceInsert")
            if (spliceInsert != null) {
                SpliceInfo(
                    startMs,
                    spliceEventId = spliceInsert.getAttribute("spliceEventId")?.toInt(),
                    uniqueProgramId = spliceInsert.getAttribute("uniqueProgramId")?.toInt()
                )
            } else {
                null
            }
        }
        ?: firstEvent?.content?.firstOrNull { it.localName == "Signal" }
            ?.let { signal ->
                val binary = signal.findChildElement("Binary")
                if (binary != null) {
                    val decoder = Scte35Decoder(false)
                    // A Binary element with no text content throws here.
                    val spliceInfoSection = decoder.base64Decode(binary.textContent!!.trim())
                    SpliceInfo(
                        startMs,
                        spliceEventId = spliceInfoSection.spliceInsert.spliceEventID,
                        uniqueProgramId = spliceInfoSection.spliceInsert.uniqueProgramID
                    )
                } else {
                    null
                }
            }
            ?: SpliceInfo(startMs)
}
