/*
 * Base for a proxy that rewrites stream URLs and caches one manifest manipulator per tracking id
 * read from each URL's query. Subclasses supply the conversion between original and proxy URLs.
 * init must run before getManipulator, because the ads manager it stores is lateinit and is passed
 * into every new manipulator. Every HLS manipulator a proxy creates gets the same ManifestStore,
 * and stop notifies each cached manipulator.
 */
package tv.anypoint.flower.sdk.core.manifest.proxy

import ref.ott.com.jakewharton.platformcollections.toPlatformMap
import tv.anypoint.flower.sdk.core.ads.FlowerAdsManagerImpl
import tv.anypoint.flower.sdk.core.ads.domain.CreativeType
import tv.anypoint.flower.sdk.core.api.MediaPlayerHook
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.manifest.DashManipulator
import tv.anypoint.flower.sdk.core.manifest.HlsManipulator
import tv.anypoint.flower.sdk.core.manifest.ManifestManipulator
import tv.anypoint.flower.sdk.core.manifest.ManifestStore
import tv.anypoint.flower.sdk.core.util.FLogging
import java.io.IOException

/**
 * converts stream urls for the proxy and keeps one manifest manipulator per tracking id
 */
abstract class ManipulationProxy {

    /**
     * Resolved on first access, not at construction.
     */
    val sdkContainer: SdkContainer by lazy { SdkContainer.instance }

    var channelStreamHeaders = mapOf<String, String>().toPlatformMap()

    /**
     * Replaces the whole header map instead of merging into it.
     */
    fun setChannelStreamHeaders(map: Map<String, String>) {
        channelStreamHeaders = map.toPlatformMap()
    }

    /**
     * DASH manipulators are built without this store.
     */
    val hlsManipulatorSharedState = ManifestStore()

    abstract fun convertToOriginalUrl(url: String): String
    abstract fun convertProxyUrl(url: String, proxyType: ProxyType = ProxyType.MANIPULATE): String

    //manipulators keyed by tracking id
    val manipulators: MutableMap<String, ManifestManipulator> = mutableMapOf()

    lateinit var flowerAdsManager: FlowerAdsManagerImpl
    var mediaPlayerHook: MediaPlayerHook? = null

    /**
     * Calling getManipulator before this throws UninitializedPropertyAccessException when it reads
     * flowerAdsManager.
     */
    @Throws(IOException::class)
    open fun init(
        flowerAdsManager: FlowerAdsManagerImpl,
        mediaPlayerHook: MediaPlayerHook?
    ) {
        this.flowerAdsManager = flowerAdsManager
        this.mediaPlayerHook = mediaPlayerHook
    }

    /**
     * Notifies listeners but keeps the map, so later getManipulator calls return the same
     * instances.
     */
    open fun stop() {
        //stop manipulators
        manipulators.forEach { it.value.notifyListeners() }
    }

    fun getManipulator(
        url: String,
    ): ManifestManipulator {
        // A URL without the tracking parameter yields an empty key, so all such URLs share one
        // manipulator; "a.m3u8?flowerMediaTrackingId=x1" gives key "x1".
        val manipulationId = url.trackingId
        val cached = manipulators[manipulationId]

        if (cached != null) {
            return cached
        }

        // A fromUrl failure becomes null and falls to the else branch, which throws
        // IllegalArgumentException. Both branches throw NullPointerException if the ads manager
        // has no mediaItemManageService.
        val creativeType: CreativeType? = runCatching { CreativeType.fromUrl(url) }.getOrNull()
        logger.debug { "Creating $creativeType manipulator for url: $url" }
        val manipulator = when (creativeType) {
            CreativeType.HLS -> HlsManipulator(
                manipulationId,
                flowerAdsManager,
                flowerAdsManager.mediaItemManageService!!,
                hlsManipulatorSharedState,
            )

            CreativeType.DASH -> DashManipulator(
                manipulationId,
                flowerAdsManager,
                flowerAdsManager.mediaItemManageService!!
            )

            else -> throw IllegalArgumentException("unknown manipulation type: $creativeType")
        }
        manipulators += manipulationId to manipulator
        return manipulator
    }

    /**
     * Codes are single letters, so fromCode("c") gives CACHE and any other string throws
     * IllegalArgumentException.
     */
    enum class ProxyType(val code: String) {
        MANIPULATE("m"), CACHE("c"), BYPASS("b");

        companion object {
            fun fromCode(value: String): ProxyType {
                return entries.firstOrNull {
                    it.code == value
                }
                    ?: throw IllegalArgumentException("unknown ProxyType: $value")
            }
        }
    }

    /**
     * The companion supplies the logger used in getManipulator.
     */
    companion object : FLogging() {
        const val URL_KEY_FLOWER_MEDIA_TRACKING_ID = FLOWER_MEDIA_TRACKING_ID
        const val URL_KEY_ATTACH_TIME = "attachTime"
        const val URL_KEY_AD_ID = "adId"
    }
}
