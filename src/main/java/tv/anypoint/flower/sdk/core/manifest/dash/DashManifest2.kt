/*
 * Holds one MPD decoded by the container's parser and lets callers replace its base URLs and
 * periods before toXmlString writes it back. withPeriods marks every adaptation set forced and
 * gives video sets 1920x1080. When BackgroundScope is enabled on a TV device, each representation
 * of those sets also gets 1920x1080. normalizePeriods walks the periods in order and rewrites the
 * duration of a preceding period that starts at zero.
 */
package tv.anypoint.flower.sdk.core.manifest.dash

import kotlin.time.Duration
import kotlinx.datetime.Instant
import nl.adaptivity.xmlutil.serialization.XML
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.util.BackgroundScope
import tv.anypoint.flower.sdk.core.util.FLogging
import tv.anypoint.flower.sdk.core.xml.schema.mpd.BaseURLType
import tv.anypoint.flower.sdk.core.xml.schema.mpd.MediaType2
import tv.anypoint.flower.sdk.core.xml.schema.mpd.Mpd
import tv.anypoint.flower.sdk.core.xml.schema.mpd.MpdPeriod

/**
 * Xml parsing based MPD handler.
 */
class DashManifest2(xmlText: String) {
    private val deviceService = SdkContainer.instance.deviceService
    /**
     * Parsing happens in the constructor, so invalid XML fails when the object is built.
     */
    private val mpd: Mpd = SdkContainer.instance.mpdParser.decodeFromString(Mpd.serializer(), xmlText)

    val baseUrls: List<BaseURLType>
        get() = mpd.baseUrls

    fun withBaseUrls(newBaseURLs: List<String>): DashManifest2 {
        mpd.baseUrls = newBaseURLs.map { BaseURLType().apply { value = it } }
        return this
    }


    private val mediaPresentationDuration = mpd.mediaPresentationDuration ?: Duration.parse("PT2S")
    private val minBufferTime = mpd.minBufferTime ?: Duration.parse("PT0S")
    /**
     * Parsed as an ISO-8601 instant; a malformed value throws during construction.
     */
    val availabilityStart: Instant? = mpd.availabilityStartTime?.let { Instant.parse(it) }

    fun withPeriods(newPeriods: List<MpdPeriod>) : DashManifest2 {
        val forcedPeriods = newPeriods.map { period ->
            period.adaptationSets.forEach { adaptationSet ->
                adaptationSet.forced = true
                if (adaptationSet.mimeType?.contains("video") == true || adaptationSet.contentType == MediaType2.video) {
                    adaptationSet.width = 1920
                    adaptationSet.height = 1080
                    if (BackgroundScope.isEnabled() && deviceService.isTv) {
                        adaptationSet.representations.forEach { representation ->
                            representation.width = 1920
                            representation.height = 1080
                        }
                    }
                }
            }
            // The same period objects are changed and kept, so callers holding them see the new
            // values.
            period
        }
        mpd.periods = forcedPeriods
        return this
    }

    fun normalizePeriods(): List<MpdPeriod> {
        val originalPeriods = mpd.periods
        val normalizedPeriods = ArrayList<MpdPeriod>()
        for (period in originalPeriods) {
            val lastPeriod = normalizedPeriods.lastOrNull()
            // When the previous period starts at exactly zero, its duration becomes this period's
            // duration minus its own; for example, durations of 30 s then 50 s leave the first at
            // 20 s.
            if (lastPeriod != null && lastPeriod.start == Duration.ZERO) {
                val periodEnd = period.getPeriodEnd()
                val lastPeriodEnd = lastPeriod.getPeriodEnd()
                val duration = periodEnd - lastPeriodEnd
                lastPeriod.duration = duration
            }
            normalizedPeriods.add(period)
        }
        // A new list is returned, but the periods in it are the MPD's own objects, changed in
        // place.
        return normalizedPeriods
    }

    /**
     * Written without namespace repair: with it, xmlutil moves the MPD namespace to a generated
     * prefix (`<zdef…:MPD xmlns="">`) once the root carries two attributes, and players that read
     * the MPD without namespace awareness look for the plain `MPD` tag.
     */
    fun toXmlString(): String {
        return writer.encodeToString(Mpd.serializer(), mpd, "")
    }

    companion object DashManifestCompanion : FLogging() {
        /**
         * One writer is shared by every instance.
         */
        private val writer = XML { repairNamespaces = false }

        fun parse(text: String): DashManifest2 = DashManifest2(text)
    }
}
