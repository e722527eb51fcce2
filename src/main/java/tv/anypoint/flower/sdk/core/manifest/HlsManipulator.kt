package tv.anypoint.flower.sdk.core.manifest

import io.ktor.http.Url
import tv.anypoint.flower.sdk.core.ads.FlowerAdsManagerImpl
import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.ads.domain.CreativeMedia
import tv.anypoint.flower.sdk.core.ads.domain.CreativeType
import tv.anypoint.flower.sdk.core.cache.CacheConfig
import tv.anypoint.flower.sdk.core.manifest.hls.model.HlsSegment
import tv.anypoint.flower.sdk.core.manifest.hls.model.Scte35Cue
import tv.anypoint.flower.sdk.core.manifest.hls.model.Variant
import tv.anypoint.flower.sdk.core.manifest.hls.parser.HlsPlaylistParser
import tv.anypoint.flower.sdk.core.manifest.hls.parser.MasterPlaylistParser
import tv.anypoint.flower.sdk.core.manifest.proxy.ManipulationProxy
import tv.anypoint.flower.sdk.core.manifest.proxy.appendTrackingId
import tv.anypoint.flower.sdk.core.manifest.proxy.clearTrackingId
import tv.anypoint.flower.sdk.core.media.MediaItemManageService
import tv.anypoint.flower.sdk.core.util.FLogging
import tv.anypoint.flower.sdk.core.util.resolve

/**
 * Rewrites a live HLS stream at its ad breaks. A master playlist gets its variant and rendition
 * URIs pointed at the proxy (each variant remembered in [sharedState] so its media playlist knows
 * which ad variant fits). A media playlist is read segment by segment: a cue-out (EXT-X-CUE-OUT,
 * an out-of-network EXT-X-SCTE35 splice insert or an EXT-X-DATERANGE with SCTE35-OUT) opens a
 * break; the first time a break is seen the ads are requested from the linear TV ad handler and
 * the playlist is cut before it until they arrive; then the break's content segments are replaced
 * by the ads' segments, with a discontinuity on each side.
 *
 * Each input segment is mapped once to the output segments that stand for it, and output sequence
 * numbers are given out in order and kept, so the sliding live window stays numbered the same from
 * one refresh to the next.
 */
class HlsManipulator(
    mediaId: String,
    adsManager: FlowerAdsManagerImpl,
    mediaItemManageService: MediaItemManageService,
    private val sharedState: ManifestStore,
) : ManifestManipulator(mediaId, adsManager, mediaItemManageService) {

    override val creativeType = CreativeType.HLS

    private val masterParser = MasterPlaylistParser()
    private val mediaParser = HlsPlaylistParser()

    /** Input sequence number -> the output segments emitted for it. */
    private val outputBySequence = LinkedHashMap<Long, List<HlsSegment>>()
    private var nextOutputSequence: Long? = null
    /** Output sequence numbers of the discontinuities this manipulator added. */
    private val addedDiscontinuities = sortedSetOf<Long>()
    /** Segments whose discontinuity this manipulator set, until they get their output number. */
    private val pendingDiscontinuities: MutableSet<HlsSegment> =
        java.util.Collections.newSetFromMap(java.util.IdentityHashMap())
    private var openBreak: CueOutMarker? = null
    private var contentEndMs = 0L

    /** The break being read: its cue id, the content time still to come, whether ads replace it. */
    class CueOutMarker(val cueId: Long, var remainingMs: Long, val replaced: Boolean)

    /** A cue-out found on a segment. */
    class CueEvent(val cueId: Long, val durationMs: Long, val uniqueProgramId: Int, val adPrefix: String?)

    override fun doManipulate(text: String, requestUri: String): String {
        contentId = requestUri
        return if (text.contains("#EXT-X-STREAM-INF")) {
            manipulateMaster(text, requestUri)
        } else {
            manipulateMedia(text, requestUri)
        }
    }

    private fun manipulateMaster(text: String, requestUri: String): String {
        val master = masterParser.parse(text)
        for (variant in master.variants) {
            val original = Url.resolve(variant.uri, requestUri).toString()
            sharedState.attributes[original.clearTrackingId()] = variant.copy()
            logger.debug { logVariant(variant, original) }
            variant.uri = manipulationProxy.convertProxyUrl(original.appendTrackingId(mediaId))
        }
        for (rendition in master.alternativeRenditions) {
            val uri = rendition.uri ?: continue
            val original = Url.resolve(uri, requestUri).toString()
            sharedState.tags[original.clearTrackingId()] = rendition.type
            rendition.uri = manipulationProxy.convertProxyUrl(original.appendTrackingId(mediaId))
        }
        return masterParser.write(master)
    }

    private fun manipulateMedia(text: String, requestUri: String): String {
        val playlist = mediaParser.parse(text)
        val requestKey = requestUri.clearTrackingId()
        if (sharedState.tags.containsKey(requestKey)) {
            // A rendition playlist (e.g. audio) keeps its content; only the URIs go through the proxy.
            logger.debug { logAudioPlaying(requestKey) }
            playlist.mediaSegments.forEach { toProxy(it, requestUri) }
            return mediaParser.write(playlist)
        }
        val variant = sharedState.attributes[requestKey] as? Variant
        if (nextOutputSequence == null) nextOutputSequence = playlist.mediaSequence

        val emitted = mutableListOf<HlsSegment>()
        for (segment in playlist.mediaSegments) {
            val sequence = segment.sequenceNumber
            val known = outputBySequence[sequence]
            if (known != null) {
                emitted += known
                continue
            }
            val durationMs = (segment.duration * 1000).toLong()
            val marker = openBreak
            if (marker != null) {
                if (segment.isCueIn || marker.remainingMs <= BREAK_END_TOLERANCE_MS) {
                    logger.debug { logCueInMarker(segment) }
                    openBreak = null
                    if (marker.replaced && !segment.isDiscontinuity) {
                        segment.isDiscontinuity = true
                        pendingDiscontinuities += segment
                    }
                } else {
                    marker.remainingMs -= durationMs
                    emitted += record(sequence, if (marker.replaced) emptyList() else listOf(content(segment, requestUri)))
                    continue
                }
            }

            val cue = findCueOut(segment)
            if (cue == null) {
                emitted += record(sequence, listOf(content(segment, requestUri)))
                continue
            }
            logger.info { logCueOut(segment, cue) }
            val cueState = linearTvAdHandler.getCueState(cue.cueId)
            if (cueState == null) {
                if (enabled) {
                    // The break was already running when playback joined: it stays as it is.
                    logger.info { "Manipulator found a cue on first response, skipping - eventId: ${cue.cueId}" }
                    linearTvAdHandler.createCueState(cue.cueId)
                    openBreak = CueOutMarker(cue.cueId, cue.durationMs - durationMs, false)
                    emitted += record(sequence, listOf(content(segment, requestUri)))
                    continue
                }
                mediaItemManager.addSection(contentId!!, MediaItemManageService.MediaItemSection(contentId!!, contentEndMs))
                val waitingTime = maxOf(mediaItemManager.getRemainingPlaybackTime(), MIN_AD_WAITING_MS)
                linearTvAdHandler.requestLinearTvAds(
                    cue.cueId,
                    cue.durationMs,
                    cue.uniqueProgramId,
                    waitingTime,
                    cue.adPrefix,
                    CacheConfig.DEFAULT.copy(listOf(creativeType)),
                )
                // The break and all that follows is withheld until the ad request resolves.
                break
            } else if (!cueState.completed) {
                break
            }

            val ads = ArrayList(cueState.ads)
            val adSegments = ads.flatMap { adSegments(it, variant) }
            if (adSegments.isEmpty()) {
                openBreak = CueOutMarker(cue.cueId, cue.durationMs - durationMs, false)
                emitted += record(sequence, listOf(content(segment, requestUri)))
            } else {
                openBreak = CueOutMarker(cue.cueId, cue.durationMs - durationMs, true)
                emitted += record(sequence, adSegments)
            }
        }

        playlist.mediaSegments = emitted
        val firstSequence = emitted.firstOrNull()?.sequenceNumber ?: nextOutputSequence!!
        playlist.mediaSequence = firstSequence
        val droppedAdded = addedDiscontinuities.headSet(firstSequence).size
        if (droppedAdded > 0 || playlist.discontinuitySequence != null) {
            playlist.discontinuitySequence = (playlist.discontinuitySequence ?: 0L) + droppedAdded
        }
        // Only inputs still in the window are remembered.
        val alive = emitted.map { it.sequenceNumber }.toSet()
        outputBySequence.entries.removeAll { entry -> entry.value.isNotEmpty() && entry.value.none { it.sequenceNumber in alive } }

        enabled = false
        started = false
        return mediaParser.write(playlist)
    }

    private fun record(inputSequence: Long, output: List<HlsSegment>): List<HlsSegment> {
        output.forEach {
            it.sequenceNumber = nextOutputSequence!!
            nextOutputSequence = nextOutputSequence!! + 1
            if (pendingDiscontinuities.remove(it)) addedDiscontinuities += it.sequenceNumber
        }
        outputBySequence[inputSequence] = output
        return output
    }

    private fun content(segment: HlsSegment, requestUri: String): HlsSegment {
        contentEndMs += (segment.duration * 1000).toLong()
        return toProxy(segment, requestUri)
    }

    /** Segment, key and map URIs made absolute and sent through the proxy as they are. */
    private fun toProxy(segment: HlsSegment, baseUri: String): HlsSegment {
        segment.uri = bypass(segment.uri, baseUri)
        segment.map?.let { it.uri = bypass(it.uri, baseUri) }
        segment.key?.let { key -> key.uri?.let { key.uri = bypass(it, baseUri) } }
        return segment
    }

    private fun bypass(uri: String, baseUri: String): String =
        manipulationProxy.convertProxyUrl(Url.resolve(uri, baseUri).toString(), ManipulationProxy.ProxyType.BYPASS)

    /** The ad's segments in the variant closest to the content's, cached through the proxy. */
    private fun adSegments(ad: Ad, current: Variant?): List<HlsSegment> {
        val media = ad.hlsCreativeOrNull?.media as? CreativeMedia.M3u8 ?: return emptyList()
        val variants = media.getVariants().orEmpty()
        if (variants.isEmpty()) return emptyList()
        media.addMediaId(mediaId)
        if (mediaItemManager.findSection(contentId!!, media.url) == null) {
            mediaItemManager.addSection(contentId!!, MediaItemManageService.MediaItemSection(media.url, ad.duration))
        }
        val best = media.findBestVariantFor(current, mediaPlayerAdapter.height.value)
        val playlist = variants.first { it.first == best }.second
        val variantUrl = Url.resolve(best.uri, media.url).toString()
        return playlist.mediaSegments.mapIndexed { index, source ->
            source.copy().also {
                it.uri = manipulationProxy.convertProxyUrl(
                    Url.resolve(it.uri, variantUrl).toString(),
                    ManipulationProxy.ProxyType.CACHE,
                )
                it.map = it.map?.let { map ->
                    map.copy(uri = manipulationProxy.convertProxyUrl(Url.resolve(map.uri, variantUrl).toString(), ManipulationProxy.ProxyType.CACHE))
                }
                it.key = it.key?.let { key ->
                    key.uri?.let { keyUri -> key.copy(uri = bypass(keyUri, variantUrl)) } ?: key
                }
                it.cueOut = null
                it.isCueIn = false
                it.isDiscontinuity = index == 0
                if (index == 0) pendingDiscontinuities += it
            }
        }
    }

    /** The cue-out a segment opens, from whichever of the three markers it carries. */
    private fun findCueOut(segment: HlsSegment): CueEvent? {
        val splice = segment.scte35?.spliceInfoSection?.spliceInsert
            ?.takeIf { it.outOfNetworkIndicator == 1 && !it.spliceEventCancelIndicator }
        val cueId = splice?.spliceEventID?.toLong() ?: segment.sequenceNumber
        val upid = splice?.uniqueProgramID?.takeIf { it > 0 } ?: 1
        segment.cueOut?.let {
            logger.verbose { logMarkerParsing() }
            return CueEvent(cueId, (it.duration * 1000).toLong(), upid, it.adPrefix)
        }
        if (splice?.breakDuration != null) {
            logger.verbose { logScte35TagParsing() }
            logger.verbose { logScte35(segment.scte35!!) }
            return CueEvent(cueId, splice.breakDuration!! / 90, upid, null)
        }
        segment.dateRange?.takeIf { it.scte35Out != null }?.let {
            logger.verbose { logDateRangeParsing() }
            val seconds = it.duration ?: it.plannedDuration ?: return null
            return CueEvent(cueId, (seconds * 1000).toLong(), upid, null)
        }
        return null
    }

    override fun getLastPeriodEnd(): Long = contentEndMs

    companion object : FLogging("HlsManipulator") {
        private const val BREAK_END_TOLERANCE_MS = 500L
        private const val MIN_AD_WAITING_MS = 2000L

        fun logCueOut(segment: HlsSegment, cue: CueEvent) =
            "Cue out found - eventId: ${cue.cueId}, duration: ${cue.durationMs}, segment: ${segment.sequenceNumber}"

        fun logCueInMarker(segment: HlsSegment) = "Cue in - segment: ${segment.sequenceNumber}"

        fun logVariant(variant: Variant, url: String) = "Variant ${variant.resolution} (${variant.bandwidth}): $url"

        fun logAudioPlaying(path: String) = "Rendition playlist passed through: $path"

        fun logScte35(cue: Scte35Cue) = "SCTE-35 cue: $cue"

        fun logDateRangeParsing() = "Reading cue from EXT-X-DATERANGE"

        fun logScte35TagParsing() = "Reading cue from EXT-X-SCTE35"

        fun logMarkerParsing() = "Reading cue from EXT-X-CUE-OUT"
    }
}
