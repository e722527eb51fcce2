/*
 * Models one playable ad: its creatives, tracking and progress beacon URLs, click data,
 * companions, and mutable playback state such as skip, watched duration and insertion flags.
 * Creative lookups choose a stream by type, and resolveOverlayVideoCreative picks among them based
 * on the platform's single-media preference. A custom toString writes only a subset of fields,
 * plus a media id taken from the first creative's URL.
 */
package tv.anypoint.flower.sdk.core.ads.domain

import tv.anypoint.flower.sdk.core.ads.AdUrlMacroValue
import tv.anypoint.flower.sdk.core.cache.CacheConfig
import tv.anypoint.flower.sdk.core.manifest.proxy.getTrackingId
import tv.anypoint.flower.sdk.core.util.PlatformUtil
import kotlinx.uuid.UUID
import kotlinx.uuid.generateUUID

/**
 * Because this is a data class, equals, hashCode and copy cover only the constructor parameters.
 * The transactionId default builds a fresh UUID for each new instance, while copy keeps the
 * existing value unless one is passed.
 */
data class Ad(
    var id: String? = null,
    val adOriginId: String?,
    var creatives: List<Creative> = emptyList(),
    val trackingUrls: MutableMap<TrackingEvent, MutableList<String>>,
    var duration: Long = 0,
    var skipDuration: Long? = null,
    val progressTrackingUrls: MutableMap<Long, MutableList<String>>,
    val click: Click? = null,
    var companionAds: List<Ad> = emptyList(),
    val isFiller: Boolean = false,
    val isWrapper: Boolean = false,
    val adUrlMacroValue: AdUrlMacroValue,
    val adTagHeaders: Map<String, String>,
    var url: String? = null,
    var isGoogle: Boolean = false,
    var fallbackUrl: String? = null,
    var isFallbackGoogle: Boolean = false,
    val adNetworkId: Long = 0,
    val deviceId: Long = 0,
    val deviceTypeId: Int = 0,
    val placementId: Long = 0,
    val transactionId: String = UUID.generateUUID().toString(),
    val minReqDuration: Long = 0,
    val assetProfileIds: List<Long> = emptyList(),
    var beaconRetryCount: Int? = null,
    val wrapperCacheConfig: CacheConfig = CacheConfig.NO_PRECACHE,
    var isInserted: Boolean = false,
    var ownerMediaItemId: String? = null,
    var isSkipped: Boolean = false,
    var watchedDuration: Long = 0,
    var isSkipExpired: Boolean = false,
    var isSpare: Boolean = false,
    var skipExpireDuration: Long? = null,
    val extensions: Map<String, String> = mapOf()
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy, and a copied ad starts
     * with false.
     */
    var isFinished: Boolean = false

    // Nesting depth of the wrapper chain this ad came from
    var wrapperDepth: Int = 0

    /**
     * Throws when no creative has type DASH; dashCreativeOrNull is the non-throwing probe.
     */
    val dashCreative: Creative
        get() = dashCreativeOrNull ?: throw IllegalStateException("DASH creative not found")
    val dashCreativeOrNull: Creative? get() = creatives.find { it.type == CreativeType.DASH }

    val hlsCreative: Creative
        get() = hlsCreativeOrNull ?: throw IllegalStateException("HLS creative not found")
    val hlsCreativeOrNull: Creative? get() = creatives.find { it.type == CreativeType.HLS }

    /**
     * Returns the first MP4 or WEBM creative in list order and throws if there is none.
     */
    val singleMediaCreative: Creative
        get() = creatives.find { it.type in SINGLE_MEDIA_TYPES } ?: throw IllegalStateException("Single media creative not found")

    /**
     * With a single-media preference only MP4/WEBM qualify; otherwise HLS wins over DASH, and
     * single media is the last resort, which throws if absent.
     */
    fun resolveOverlayVideoCreative(): Creative {
        return if (PlatformUtil.prefersSingleMedia()) {
            singleMediaCreative
        } else {
            hlsCreativeOrNull ?: dashCreativeOrNull ?: singleMediaCreative
        }
    }

    override fun toString(): String {
        // Null when creatives is empty or the first creative has no media URL.
        val mediaId = creatives.firstOrNull()?.media?.url?.getTrackingId()
        return "Ad(id=$id, adOriginId=$adOriginId, duration=$duration, mediaId=$mediaId, " +
            "ownerMediaItemId=$ownerMediaItemId, isWrapper=$isWrapper, isFiller=$isFiller, " +
            "skipDuration=$skipDuration, isSkipped=$isSkipped, watchedDuration=$watchedDuration, isSpare=$isSpare)"
    }

    class Click(
        val clickThroughUrl: String?,
        var clickTrackingUrls: List<String> = emptyList()
    )

    enum class TrackingEvent {
        impression,
        firstQuartile,
        midpoint,
        thirdQuartile,
        complete,
        start,
        error,
        progress,
        skip,
        creativeView,
        close,
        fullscreen,
        clickTracking
    }

    companion object {
        private const val ASPECT_RATIO_THRESHOLD = 0.1
        private val SINGLE_MEDIA_TYPES = setOf(CreativeType.MP4, CreativeType.WEBM)
    }
}
