/*
 * Holds the playable media behind an ad creative in one of three forms: a plain URL, a DASH
 * manifest or an HLS master playlist, chosen by fromType from the creative type. Callers run load
 * with a ManifestLoader, which fetches and keeps the parsed manifest where there is one and sets
 * isLoaded. addMediaId then adds a session tracking id to the top URL and, once loaded, to the
 * segment URLs inside the manifest. clone copies the media together with its load state, and the
 * HLS form also picks the variant closest to the current variant or the player height.
 */
package tv.anypoint.flower.sdk.core.ads.domain

import tv.anypoint.flower.sdk.core.cache.CacheConfig
import tv.anypoint.flower.sdk.core.manifest.ManifestLoader
import tv.anypoint.flower.sdk.core.manifest.dash.DashManifest2
import tv.anypoint.flower.sdk.core.manifest.hls.model.MediaPlaylist
import tv.anypoint.flower.sdk.core.manifest.hls.model.Variant
import tv.anypoint.flower.sdk.core.manifest.proxy.appendTrackingId
import tv.anypoint.flower.sdk.core.util.FLogging

sealed class CreativeMedia(val creativeId: String, var url: String) {

    /**
     * Guards addMediaId in the manifest forms: segment rewriting only happens after a load has set
     * this to true.
     */
    var isLoaded: Boolean = false

    abstract suspend fun load(manifestLoader: ManifestLoader, cacheConfig: CacheConfig)

    abstract fun addMediaId(sessionId: String)

    abstract fun clone(): CreativeMedia

    class Url(creativeId: String, url: String) : CreativeMedia(creativeId, url) {
        override suspend fun load(
            manifestLoader: ManifestLoader,
            cacheConfig: CacheConfig,
        ) {
            // Nothing to fetch for a plain URL, so loading only marks it ready.
            isLoaded = true
        }

        override fun addMediaId(sessionId: String) {
            url = appendTrackingId(url, sessionId)
        }

        override fun clone(): CreativeMedia {
            val creativeMedia = Url(creativeId, url)
            creativeMedia.isLoaded = isLoaded
            return creativeMedia
        }
    }

    class Mpd(creativeId: String, url: String) : CreativeMedia(creativeId, url) {
        /**
         * Set only by load, or by clone from the original; it is non-null whenever load has set
         * isLoaded to true.
         */
        var mpd: DashManifest2? = null
            private set

        override suspend fun load(
            manifestLoader: ManifestLoader,
            cacheConfig: CacheConfig,
        ) {
            mpd = manifestLoader.loadMpd(creativeId, url, cacheConfig)
            // A failed or empty manifest load leaves isLoaded false, which is what lets
            // addMediaId's mpd!! below rely on mpd being present.
            isLoaded = (mpd != null)
        }

        override fun addMediaId(sessionId: String) {
            url = appendTrackingId(url, sessionId)
            if (!isLoaded) return
            // Walks every representation of every normalized period and rewrites each init,
            // segment, index and template URL that is present, leaving absent ones untouched.
            mpd!!.normalizePeriods().forEach { period ->
                period.adaptationSets.forEach { adaptationSet ->
                    adaptationSet.representations.forEach { representation ->
                        representation.segmentBase?.initializationURL?.sourceURL?.let { sourceUrl ->
                            representation.segmentBase!!.initializationURL!!.sourceURL =
                                appendTrackingId(sourceUrl, sessionId)
                        }
                        representation.segmentList?.initializationURL?.sourceURL?.let { sourceUrl ->
                            representation.segmentList!!.initializationURL!!.sourceURL =
                                appendTrackingId(sourceUrl, sessionId)
                        }
                        representation.segmentList?.segmentUrls?.forEach { segmentURL ->
                            segmentURL.media?.let { media ->
                                segmentURL.media = appendTrackingId(media, sessionId)
                            }
                            segmentURL.index?.let { index ->
                                segmentURL.index = appendTrackingId(index, sessionId)
                            }
                        }
                        representation.segmentTemplate?.media?.let { sourceUrl ->
                            representation.segmentTemplate!!.media = appendTrackingId(sourceUrl, sessionId)
                        }
                        representation.segmentTemplate?.initialization?.let { sourceUrl ->
                            representation.segmentTemplate!!.initialization = appendTrackingId(sourceUrl, sessionId)
                        }
                    }
                }
            }
        }

        override fun clone(): CreativeMedia {
            val creativeMedia = Mpd(creativeId, url)
            creativeMedia.isLoaded = isLoaded
            // The parsed manifest is assigned by reference, so the copy and the original point at
            // the same DashManifest2 object.
            creativeMedia.mpd = mpd
            return creativeMedia
        }
    }

    class M3u8(creativeId: String, url: String) : CreativeMedia(creativeId, url) {
        /**
         * Cached pick of findBestVariantFor; it is returned directly only when no current variant
         * is given, and a clone starts without it.
         */
        private var bestVariant: Variant? = null
        /**
         * Each variant paired with its media playlist, as loaded from the master playlist; it may
         * be null even after load.
         */
        private var variants: List<Pair<Variant, MediaPlaylist>>? = null

        override suspend fun load(
            manifestLoader: ManifestLoader,
            cacheConfig: CacheConfig,
        ) {
            variants = manifestLoader.loadMasterPlaylist(url, cacheConfig)
            // Marked loaded regardless of the result; addMediaId copes with null variants through
            // the safe call.
            isLoaded = true
        }

        override fun addMediaId(sessionId: String) {
            url = appendTrackingId(url, sessionId)
            if (!isLoaded) return
            variants?.forEach { variant ->
                variant.second.mediaSegments.forEach { segment ->
                    segment.uri = appendTrackingId(segment.uri, sessionId)
                }
            }
        }

        override fun clone(): CreativeMedia {
            val creativeMedia = M3u8(creativeId, url)
            creativeMedia.isLoaded = isLoaded
            creativeMedia.variants = variants?.map {
                val params = it.first
                val segment = it.second
                // Each media playlist and each of its segments is copied into a new list, so
                // rewriting segment URIs on the clone leaves the original's segments unchanged;
                // the Variant objects themselves are shared.
                params to segment.copy(mediaSegments = (segment.mediaSegments.map { it.copy() }.toMutableList()))
            }
            return creativeMedia
        }

        fun getVariants() = variants

        /**
         * Picks the variant with the smallest non-negative difference, meaning the largest one not
         * above the target. Example: player height 720 and heights 480, 720, 1080 give differences
         * 240, 0, -360, so the 720 variant wins. If every difference is negative, the least
         * negative is taken: heights 1080 and 1440 give -360 and -720, so 1080. Throws if variants
         * is null or empty.
         */
        fun findBestVariantFor(current: Variant?, playerHeight: Int): Variant {
            if (current == null && bestVariant != null) return bestVariant!!
            val vDiff = variants!!.map { variant ->
                val firstVariant = variant.first
                firstVariant to calculateVariantDiff(firstVariant, current, playerHeight)
            }
            if (vDiff.isNotEmpty() && vDiff.any { it.second >= 0L }) {
                val min = vDiff.filter { it.second >= 0L }.minBy { it.second }
                val cacheVariant = min.first
                if (min.second != 0L) {
                    logger.verbose { "Cannot find any variant smaller than current variant($current) & playerHeight($playerHeight). Using the smallest variant." }
                }
                bestVariant = cacheVariant
                return cacheVariant
            }
            logger.warn { "Cannot find any variant exactly same with current variant($current) & playerHeight($playerHeight)." }
            val cacheVariant = vDiff.maxBy { it.second }.first
            bestVariant = cacheVariant
            return cacheVariant
        }

        /**
         * A positive result means the variant is below the target and a negative one means it is
         * above. Heights are compared when both sides have a resolution, then average bandwidth
         * when both have it, and otherwise plain bandwidth.
         */
        private fun calculateVariantDiff(
            variant: Variant,
            current: Variant?,
            playerHeight: Int,
        ): Long {
            return if (current != null) {
                if (current.resolution != null && variant.resolution != null) {
                    (current.resolution!!.height - variant.resolution!!.height).toLong()
                } else {
                    if (current.averageBandwidth != null && variant.averageBandwidth != null) {
                        current.averageBandwidth!! - variant.averageBandwidth!!
                    } else {
                        current.bandwidth - variant.bandwidth
                    }
                }
            } else {
                // With no current variant, the player height is the target.
                if (variant.resolution != null) {
                    (playerHeight - variant.resolution!!.height).toLong()
                } else {
                    // No resolution info: compare against a fixed bandwidth of 4 Mbps.
                    4_000_000L - variant.bandwidth
                }
            }
        }

        companion object : FLogging()
    }

    companion object {
        /**
         * HLS maps to M3u8 and DASH to Mpd; every other type falls back to a plain Url.
         */
        fun fromType(type: CreativeType, creativeId: String, url: String): CreativeMedia {
            return when (type) {
                CreativeType.HLS -> M3u8(creativeId, url)
                CreativeType.DASH -> Mpd(creativeId, url)
                else -> Url(creativeId, url)
            }
        }
    }
}
