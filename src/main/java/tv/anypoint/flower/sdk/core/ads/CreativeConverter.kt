/*
 * Converts one ad's media URL into a playable wrapper ad. It posts a single-element JSON request
 * to a conversion endpoint and reads only the first entry of the returned list. If that entry has
 * assets and arrived within the media timeout, it builds a new Ad whose creatives are loaded
 * through the manifest loader, and passes it to returnAds. After that, getNextAds is always
 * called, unless the coroutine was cancelled. The HTTP client, JSON codec and manifest loader are
 * taken lazily from the SdkContainer singleton, so nothing touches the container until the first
 * conversion.
 */
package tv.anypoint.flower.sdk.core.ads

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.ads.domain.ConvertCreativeRequest
import tv.anypoint.flower.sdk.core.ads.domain.Creative
import tv.anypoint.flower.sdk.core.ads.domain.CreativeMedia
import tv.anypoint.flower.sdk.core.ads.domain.CreativeResponse
import tv.anypoint.flower.sdk.core.ads.domain.CreativeType
import tv.anypoint.flower.sdk.core.cache.CacheConfig
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.manifest.ManifestLoader
import tv.anypoint.flower.sdk.core.manifest.manifestLoader
import tv.anypoint.flower.sdk.core.util.FLogging

class CreativeConverter {
    /**
     * Resolved on first use, so a CreativeConverter can be constructed before the container is
     * ready.
     */
    private val sdkContainer: SdkContainer by lazy { SdkContainer.getInstance() }
    private val httpClient: HttpClient by lazy { sdkContainer.httpClient }
    private val json: Json by lazy { sdkContainer.json }
    private val manifestLoader: ManifestLoader by lazy { sdkContainer.manifestLoader }

    /**
     * Suspends until the conversion request and the getNextAds continuation have both finished.
     * Every failure except cancellation is logged and swallowed, so the call chain keeps going
     * after a skip, timeout or error.
     */
    suspend fun convertAd(
        adId: String,
        ad: Ad,
        mediaTimeout: Long,
        isLinear: Boolean,
        getNextAds: suspend (Ad, Boolean, (List<Ad>) -> Unit) -> Unit,
        returnAds: (List<Ad>) -> Unit,
    ) {
        // Stays 0 on skip, timeout or error, so a non-linear ad's remaining duration is then left
        // unchanged.
        var adDuration = 0L

        // Only used in log output; the real timeout check below compares the elapsed request time
        // against mediaTimeout.
        val timeoutAt = Clock.System.now().toEpochMilliseconds() + mediaTimeout

        logger.debug { formatStartLog(mediaTimeout, timeoutAt, adId) }

        val requestStartTime = Clock.System.now().toEpochMilliseconds()

        val flowerUri = "http://creative-converter.example/v3/convert/creatives"

        val requestJson = json
            .encodeToString(
                ListSerializer(ConvertCreativeRequest.serializer()),
                listOf(
                    ConvertCreativeRequest(
                        mediaUrl = adId,
                        placementId = ad.placementId,
                        extPlatformMappingId = ad.adNetworkId,
                        deviceId = ad.deviceId,
                        deviceTypeId = ad.deviceTypeId,
                        contentVendorId = ad.adUrlMacroValue.contentId,
                        assetProfileIds = ad.assetProfileIds,
                    )
                )
            )

        logger.debug { formatRequestBody(requestJson) }

        // runCatching and the inner catches absorb failures other than cancellation, so getNextAds
        // is reached after success, skip, timeout or error alike.
        coroutineScope {
            runCatching {
                httpClient.post(flowerUri) {
                    contentType(ContentType.Application.Json)
                    setBody(requestJson)
                }
            }.onSuccess { response ->
                try {
                    val responseBody = response.bodyAsText()

                    val responses = json.decodeFromString(
                        ListSerializer(CreativeResponse.serializer()),
                        responseBody,
                    )
                    val firstResponse = responses.firstOrNull()
                    logger.debug { "convertMediaFile creativeResponse: $firstResponse, from: $responseBody" }

                    if (firstResponse == null || firstResponse.assets.isEmpty()) {
                        logger.info { "convertMediaFile skipped - mediaUrl: $adId" }
                    } else {
                        val responseTime = Clock.System.now().toEpochMilliseconds()
                        // Elapsed time is measured from requestStartTime, not from timeoutAt. For
                        // example, with mediaTimeout 3000, a start at 1000 and a response at 4500,
                        // the elapsed 3500 exceeds 3000. The result is then discarded, and
                        // returnAds is not called.
                        if (mediaTimeout < responseTime - requestStartTime) {
                            val exceededTime = Clock.System.now().toEpochMilliseconds() - timeoutAt
                            logger.warn {
                                "convertMediaFile timeout - timeout: $mediaTimeout" +
                                    ", exceededTime: $exceededTime, mediaUrl: $adId"
                            }
                        } else {
                            val wrapperAd = loadCreatives(ad, firstResponse)

                            logger.debug { "convertMediaFile successful - ad: $wrapperAd" }

                            returnAds(listOf(wrapperAd))

                            // Taken from the first asset only, matching the duration that
                            // loadCreatives gives the wrapper ad.
                            adDuration = firstResponse.assets.first().duration.toLong()
                        }
                    }

                    // A non-linear ad's duration is reduced by what was just converted; 30000
                    // minus a 15000 asset leaves 15000. This step is not reached when
                    // loadCreatives throws.
                    if (!isLinear) {
                        ad.duration -= adDuration
                    }
                } catch (e: CacheConfig.UncachedUrlException) {
                    logger.debug { response.toString() }
                    logger.debug { "convertMediaFile unsuccessful - mediaUrl: $adId" }
                } catch (e: CancellationException) {
                    throw e
                } catch (t: Throwable) {
                    logger.error(t) { "convertMediaFile error - mediaUrl: $adId" }
                }
            }.onFailure { e ->
                if (e is CancellationException) {
                    logger.warn { "convertMediaFile cancelled - mediaUrl: $adId" }
                    throw e
                } else {
                    logger.error(e) { "convertMediaFile error - mediaUrl: $adId" }
                }
            }

            // Continue with the next request whatever the outcome of this one, unless cancelled
            getNextAds(ad, isLinear, returnAds)
        }
    }

    /**
     * Builds the wrapper ad from the original ad and the first conversion response. Each asset
     * becomes a creative. Assets whose media fails to load are dropped, but an uncached-URL
     * failure propagates to the caller.
     */
    internal suspend fun loadCreatives(ad: Ad, firstResponse: CreativeResponse): Ad {
        val duration = firstResponse.assets.first().duration.toLong()
        val transactionId = ad.transactionId
        val adOriginId = ad.adOriginId

        val creatives = firstResponse.assets.mapNotNull { asset ->
            loadCreative(asset.mediaUrl, asset.duration.toLong(), firstResponse.creativeId, ad.wrapperCacheConfig)
        }
        // Every TrackingEvent gets its own fresh list, empty if the source ad had none. The
        // wrapper therefore never shares list instances with the original ad.
        val trackingUrls = LinkedHashMap<Ad.TrackingEvent, MutableList<String>>().apply {
            Ad.TrackingEvent.values().forEach { event ->
                getOrPut(event) { ArrayList() }.addAll(ad.trackingUrls[event] ?: ArrayList())
            }
        }
        val progressTrackingUrls = LinkedHashMap<Long, MutableList<String>>().apply {
            // Copies each progress offset's URLs into a new list, keeping the source's key order.
            ad.progressTrackingUrls.keys.forEach { offset ->
                getOrPut(offset) { ArrayList() }.addAll(ad.progressTrackingUrls[offset]!!)
            }
        }
        // The macro values are copied with the converted duration and creative id, so later URL
        // expansion uses the new creative rather than the original one.
        val adUrlMacroValue = ad.adUrlMacroValue.copy(
            adDuration = duration,
            creativeId = firstResponse.creativeId.toString(),
        )
        val adTagHeaders = ad.adTagHeaders
        val isGoogle = ad.isGoogle
        val transcationId = ad.transactionId
        val extensions = ad.extensions

        val wrapperAd = Ad(
            transactionId,
            adOriginId,
            creatives,
            trackingUrls.toMutableMap<Ad.TrackingEvent, MutableList<String>>(),
            duration,
            null,
            progressTrackingUrls.toMutableMap<Long, MutableList<String>>(),
            adUrlMacroValue = adUrlMacroValue,
            adTagHeaders = adTagHeaders,
            isGoogle = isGoogle,
            transactionId = transcationId,
            extensions = extensions,
        ).apply {
            // Not a constructor argument, so it is carried over after construction.
            beaconRetryCount = ad.beaconRetryCount
        }

        logger.debug { formatWrapperAd(wrapperAd) }

        return wrapperAd
    }

    /**
     * Returns null when the media fails to load for any reason other than an uncached URL or
     * cancellation. mapNotNull in loadCreatives then drops that creative.
     */
    private suspend fun loadCreative(
        mediaUrl: String,
        duration: Long,
        creativeId: Long,
        cacheConfig: CacheConfig,
    ): Creative? {
        // The creative type is derived from the media URL alone, and that type selects which
        // CreativeMedia variant is built.
        val creativeType = CreativeType.fromUrl(mediaUrl)
        val mediaFile = creativeId.toString()

        val media = CreativeMedia
            .fromType(creativeType, creativeId.toString(), mediaUrl)
        val creative = Creative(mediaFile, creativeType, 1920, 1080, duration, media)

        return try {
            // The creative is only returned once its media has loaded through the manifest loader
            // under the ad's wrapper cache config.
            creative.media.load(manifestLoader, cacheConfig)
            creative
        } catch (e: CacheConfig.UncachedUrlException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            logger.warn(t) { formatCreative(creative) }
            null
        }
    }

    /**
     * Formats the absolute deadline as an Instant so it can be read next to the relative timeout.
     */
    private fun formatStartLog(timeout: Long, timeoutAt: Long, mediaUrl: String): String {
        return "convertMediaFile start - timeout: $timeout" +
            ", timeoutAt: ${Instant.fromEpochMilliseconds(timeoutAt)}" +
            ", mediaUrl: $mediaUrl"
    }

    private fun formatRequestBody(requestJson: String): String = "convertMediaFile requestBody: $requestJson"

    private fun formatWrapperAd(ad: Ad) = "response wrapper ad - trackingUrls: ${ad.trackingUrls}" +
        ", creativeTypes: ${ad.creatives.map { it.type }}"

    private fun formatCreative(creative: Creative?) = "Failed to load creative - creative: $creative"

    /**
     * Supplies the logger used throughout. Log messages are built inside lambdas, so the format
     * helpers only run when that level is enabled.
     */
    companion object : FLogging()
}
