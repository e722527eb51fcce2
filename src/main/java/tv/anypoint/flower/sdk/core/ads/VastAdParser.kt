/*
 * Turns VAST XML text into a flow of Ad objects for playback. parseText decodes the document, then
 * converts every ad node concurrently through convertAdNode, which tries the wrapper form first,
 * then the first inline linear creative, then the first companion, and attaches non-linear ads as
 * companions of inline results. Helper methods read Flower values from VAST extensions and build
 * creatives, clicks and tracking maps. The constructor's macro values and headers go into every
 * ad, and sourceKey expands media URLs. The document-level Flower extension is applied to the
 * config service only after every ad has been sent.
 */
package tv.anypoint.flower.sdk.core.ads

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.ads.domain.Creative
import tv.anypoint.flower.sdk.core.ads.domain.CreativeMedia
import tv.anypoint.flower.sdk.core.ads.domain.CreativeType
import tv.anypoint.flower.sdk.core.cache.CacheConfig
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.common.expandTemplate
import tv.anypoint.flower.sdk.core.manifest.manifestLoader
import tv.anypoint.flower.sdk.core.util.BackgroundScope
import tv.anypoint.flower.sdk.core.util.FLogging
import tv.anypoint.flower.sdk.core.xml.findByLocalName
import tv.anypoint.flower.sdk.core.xml.findByType
import tv.anypoint.flower.sdk.core.xml.schema.iab.CompanionAdType
import tv.anypoint.flower.sdk.core.xml.schema.iab.CreativeInlineType
import tv.anypoint.flower.sdk.core.xml.schema.iab.CreativeResourceType
import tv.anypoint.flower.sdk.core.xml.schema.iab.LinearBaseType
import tv.anypoint.flower.sdk.core.xml.schema.iab.LinearInlineType
import tv.anypoint.flower.sdk.core.xml.schema.iab.LinearWrapper
import tv.anypoint.flower.sdk.core.xml.schema.iab.NonLinearAdInlineType
import tv.anypoint.flower.sdk.core.xml.schema.iab.TrackingEventsType
import tv.anypoint.flower.sdk.core.xml.schema.iab.VAST as Vast
import tv.anypoint.flower.sdk.core.xml.schema.iab.VideoClicksBaseType
import tv.anypoint.flower.sdk.core.xml.schema.iab.VideoClicks

/**
 * Parses a VAST document into [Ad]s, reading Flower specific values from the VAST extensions.
 */
class VastAdParser(
    private var adUrlMacroValue: AdUrlMacroValue,
    private var adTagHeaders: Map<String, String>,
    private var sourceKey: String?,
) {
    private val sdkContainer = SdkContainer.instance
    /**
     * Resolved on first use, which is the media loading at the end of parseInlineAd.
     */
    private val manifestLoader by lazy { sdkContainer.manifestLoader }
    /**
     * Used only by applyFlowerExtension, so it is resolved only when a parse reaches that step.
     */
    private val flowerConfigService by lazy { sdkContainer.flowerConfigService }

    /**
     * Supplies the logger used by every method here, under the VastParser tag.
     */
    companion object : FLogging("VastParser")

    // ── Flower Extension Parsing ─────────────────────────────

    private fun parseDeviceTypeId(ad: Vast.Ad): Int =
        ad.wrapper?.extensions?.findByLocalName("DeviceTypeId")?.textContent?.trim()!!.toInt()

    /**
     * Same contract as parseDeviceTypeId: a missing or non-numeric DeviceId throws, and the ad is
     * dropped.
     */
    private fun parseDeviceId(ad: Vast.Ad): Long =
        ad.wrapper?.extensions?.findByLocalName("DeviceId")?.textContent?.trim()!!.toLong()

    /**
     * A missing or non-numeric PlacementId throws, and the ad is dropped.
     */
    private fun parsePlacementId(ad: Vast.Ad): Long =
        ad.wrapper?.extensions?.findByLocalName("PlacementId")?.textContent?.trim()!!.toLong()

    /**
     * Optional, unlike the numeric wrapper extensions: returns null when there is no wrapper or no
     * Fallback extension.
     */
    private fun parseFallback(ad: Vast.Ad): String? =
        ad.wrapper?.extensions?.findByLocalName("Fallback")?.textContent?.trim()

    /**
     * Reads the ad-level extensions, not the wrapper's. Only the exact trimmed text "true" counts,
     * so "TRUE" or "1" gives false.
     */
    private fun isFiller(ad: Vast.Ad): Boolean =
        ad.extensions?.findByLocalName("Filler")?.textContent?.trim() == "true"

    /**
     * False when there is no wrapper or no Google extension; only the trimmed text "true" gives
     * true.
     */
    private fun isGoogle(ad: Vast.Ad): Boolean = ad.wrapper?.extensions?.findByLocalName("Google")?.textContent?.trim() == "true"

    /**
     * Only the trimmed text "true" gives true; a missing extension gives false.
     */
    private fun isFallbackGoogle(ad: Vast.Ad): Boolean =
        ad.wrapper?.extensions?.findByLocalName("FallbackGoogle")?.textContent?.trim() == "true"

    /**
     * Required for wrapper ads: a missing or non-numeric value throws and the ad is dropped.
     */
    private fun parseAdNetworkId(ad: Vast.Ad): Long =
        ad.wrapper?.extensions?.findByLocalName("AdNetworkId")?.textContent?.trim()!!.toLong()

    /**
     * Starts an inline ad's event map with its error and impression URLs; the buildClickPair
     * overloads then add the creative's tracking URLs to it.
     */
    private fun buildTrackingEvents(ad: Vast.Ad): MutableMap<Ad.TrackingEvent, MutableList<String>> {
        // LinkedHashMap keeps the error entry ahead of the impression entry when the map is
        // iterated.
        val events = LinkedHashMap<Ad.TrackingEvent, MutableList<String>>()
        // Error URLs are copied into a new mutable list, so later additions do not touch the
        // parsed document.
        events[Ad.TrackingEvent.error] = ad.inLine?.error?.toMutableList() ?: ArrayList()
        // Impression entries with no text are dropped and the rest are trimmed; with no inline
        // part both lists are empty rather than missing.
        events[Ad.TrackingEvent.impression] =
            ad.inLine
                ?.impression
                ?.mapNotNull { it.value?.trim() }
                ?.toMutableList()
                ?: ArrayList()
        return events
    }

    /**
     * Maps the tag name of the first element of every extension (wrapper, inline and ad level) to its text.
     */
    private fun buildCompanionMap(ad: Vast.Ad): Map<String, String> {
        // Each level may be absent; an empty list keeps the concatenation below simple.
        val adExtensions = ad.extensions?.extension ?: emptyList()
        val inlineExtensions = ad.inLine?.extensions?.extension ?: emptyList()
        val merged = inlineExtensions + adExtensions
        val wrapperExtensions = ad.wrapper?.extensions?.extension ?: emptyList()
        // associate keeps the last value for a repeated tag, so with wrapper first, inline next
        // and ad level last, an ad-level <Price> overrides an inline <Price>, which overrides a
        // wrapper one. Extensions with no child element are skipped.
        return (wrapperExtensions + merged)
            .mapNotNull { it?.any?.firstOrNull() }
            .associate { it.tagName to (it.textContent?.trim() ?: "") }
    }

    /**
     * The inline BRC wins over the wrapper one; only when the inline value is absent is the
     * wrapper read. A non-integer value throws NumberFormatException, which makes convertAdNode
     * drop the ad.
     */
    private fun parseBrcCount(ad: Vast.Ad): Int? =
        ad.inLine?.extensions?.findByLocalName("BRC")?.textContent?.trim()?.toInt()
            ?: ad.wrapper?.extensions?.findByLocalName("BRC")?.textContent?.trim()?.toInt()

    /**
     * Called once per parse, after every ad has been sent, so the config changes only when the
     * whole document parsed within the timeout.
     */
    private fun applyFlowerExtension(vast: Vast) {
        val extensions = vast.extensions
        if (extensions != null) {
            val flowerExtension = extensions.findByType("Flower")
            if (flowerExtension != null) {
                flowerConfigService.applyExtension(flowerExtension)
            }
        }
    }

    // ── Ad Parsers ───────────────────────────────────────────

    /**
     * Emits the ads of the given VAST text, converting each ad node concurrently, within [timeout] milliseconds.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun parseText(
        text: String,
        timeout: Long,
        cacheConfig: CacheConfig,
    ): Flow<Ad> =
        channelFlow {
            // Used only in log messages, to show the wall-clock deadline that withTimeout
            // enforces.
            val timeoutAt = Clock.System.now().toEpochMilliseconds() + timeout
            try {
                withTimeout(timeout) {
                    logger.debug { "Parse start - timeout: $timeout, timeoutAt: ${Instant.fromEpochMilliseconds(timeoutAt)}" }
                    // A decoding failure is not caught per ad; it reaches the Throwable handler
                    // below and fails the whole flow.
                    val vast = sdkContainer.vastParser.decodeFromString(Vast.serializer(), text)
                    val ads = vast.ad
                    // Captured once, so every ad of this response shares it in its generated id.
                    val responseTime = Clock.System.now().toEpochMilliseconds()
                    logger.debug { "Parse ad nodes complete - count: ${ads.size}, responseTime: $responseTime" }
                    val deferredAds =
                        ads.indices.map { index ->
                            async(BackgroundScope.dispatcher()) {
                                convertAdNode(ads, index, responseTime, cacheConfig)
                            }
                        }
                    // Each conversion runs as a child of this flow on the background dispatcher,
                    // so ads are converted concurrently. Joining them in list order still sends
                    // ads in document order. A timeout or cancellation also cancels the
                    // conversions already started.
                    for (deferred in deferredAds) {
                        // convertAdNode catches its own errors and returns null, so a completed
                        // conversion does not throw here; getCompleted then reads the value after
                        // join.
                        deferred.join()
                        val ad = deferred.getCompleted()
                        if (ad != null) {
                            // Null results are skipped, so one bad ad node does not stop the
                            // others from being emitted.
                            send(ad)
                        }
                    }
                    applyFlowerExtension(vast)
                    logger.debug { "Parse complete" }
                }
            } catch (e: CancellationException) {
                // withTimeout signals expiry with a CancellationException, but so does
                // cancellation of the collector, so this message can also appear when the
                // collector stops early. Rethrowing keeps the cancellation propagating.
                logger.warn { "Parse timeout - timeoutAt: ${Instant.fromEpochMilliseconds(timeoutAt)}" }
                throw e
            } catch (e: Throwable) {
                logger.error(e) { "Parse error" }
                // Rethrown so the collector sees the failure after it is logged.
                throw e
            }
        }

    /**
     * Turns the ad node at index into an Ad, or null when no form matches or any step throws.
     */
    private suspend fun convertAdNode(
        ads: List<Vast.Ad>,
        index: Int,
        responseTime: Long,
        cacheConfig: CacheConfig,
    ): Ad? {
        try {
            val vastAd = ads[index]
            // A non-null result means the node had a VASTAdTagURI; wrapper ads get no inline,
            // companion or non-linear parsing.
            var ad = convertWrapperAd(vastAd, cacheConfig)
            if (ad != null) {
                // With responseTime 5000 and index 2 this gives "wrapper_ad-5000-2", unique within
                // the response because each index is unique.
                ad.id = "wrapper_ad-$responseTime-$index"
            } else {
                val id = "ad-$responseTime-$index"
                val adId = vastAd.id
                // When the ad has no id, the fallback value would be "noId-2" for index 2. The
                // companion form is tried only when the inline parse returns null, for example
                // when there is no linear creative or every media file fails.
                ad = parseInlineAd(vastAd, id, adId, adId ?: "noId-$index", cacheConfig)
                    ?: convertCompanionAd(vastAd, id, adId)
                if (ad != null) {
                    // All non-linear ads of one node share the single id
                    // "companion_ad-<responseTime>-<index>".
                    val companionAds = convertNonLinearAds(vastAd, "companion_ad-$responseTime-$index", adId)
                    if (companionAds.isNotEmpty()) {
                        ad.companionAds = companionAds
                    }
                }
            }
            if (ad != null) {
                // Applied to wrapper and inline results alike; without a BRC extension the Ad
                // keeps its own default retry count.
                val brcCount = parseBrcCount(vastAd)
                if (brcCount != null) {
                    ad.beaconRetryCount = brcCount
                }
            }
            return ad
        } catch (e: CacheConfig.UncachedUrlException) {
            logger.debug { "Failed to convert ad: CacheConfig.UncachedUrlException - ${e.message}" }
            return null
        } catch (e: Throwable) {
            logger.debug { "Failed to convert ad: ${e::class.simpleName} ${e.message}" }
            return null
        }
    }

    private fun convertWrapperAd(
        ad: Vast.Ad,
        cacheConfig: CacheConfig,
    ): Ad? {
        // Returning null here is the signal convertAdNode uses to try the inline forms.
        val adTagUrl = ad.wrapper?.vastAdTagURI ?: return null
        val trackingEvents = LinkedHashMap<Ad.TrackingEvent, MutableList<String>>()
        // Only the first linear creative of the wrapper contributes tracking and click data;
        // others are ignored.
        val linears = ad.wrapper?.creatives?.creative?.mapNotNull { it.linear } ?: emptyList()
        val (progressEvents, click) =
            if (linears.isNotEmpty()) {
                val linear = linears.first()
                // parseTrackingEvents needs the linear to have TrackingEvents; without them it
                // throws and the ad is dropped.
                Pair(parseTrackingEvents(trackingEvents, linear), parseWrapperLinearClick(linear))
            } else {
                Pair(LinkedHashMap<Long, MutableList<String>>(), null)
            }
        // Set after the linear's tracking events were added, so this assignment replaces any
        // impression list added above; the same holds for error below.
        trackingEvents[Ad.TrackingEvent.impression] =
            ad.wrapper
                ?.impression
                ?.mapNotNull { it.value?.trim() }
                ?.toMutableList()
                ?: ArrayList()
        trackingEvents[Ad.TrackingEvent.error] = ad.wrapper?.error?.toMutableList() ?: ArrayList()
        val adId = ad.id
        // Missing duration extensions fall back to 0; present but non-numeric text throws and
        // drops the ad.
        val maxDuration = ad.wrapper?.extensions?.findByLocalName("MaxDuration")?.textContent?.trim()?.toLong() ?: 0L
        val minDuration = ad.wrapper?.extensions?.findByLocalName("MinDuration")?.textContent?.trim()?.toLong() ?: 0L
        val google = isGoogle(ad)
        val fallback = parseFallback(ad)
        val fallbackGoogle = isFallbackGoogle(ad)
        val adNetworkId = parseAdNetworkId(ad)
        val deviceId = parseDeviceId(ad)
        val deviceTypeId = parseDeviceTypeId(ad)
        val placementId = parsePlacementId(ad)
        // Required: a missing extension throws. "3,7,12" becomes [3, 7, 12]; a blank part such as
        // in "3,,7" fails toLong and drops the ad.
        val assetProfileIds =
            ad.wrapper
                ?.extensions
                ?.findByLocalName("AssetProfileIds")
                ?.textContent
                ?.trim()!!
                .split(",")
                .map { it.toLong() }
        val extensions = buildCompanionMap(ad)
        return Ad(
            adOriginId = adId,
            trackingUrls = trackingEvents,
            duration = maxDuration,
            progressTrackingUrls = progressEvents,
            click = click,
            isWrapper = true,
            adUrlMacroValue = adUrlMacroValue,
            adTagHeaders = adTagHeaders,
            url = adTagUrl,
            isGoogle = google,
            fallbackUrl = fallback,
            isFallbackGoogle = fallbackGoogle,
            adNetworkId = adNetworkId,
            deviceId = deviceId,
            deviceTypeId = deviceTypeId,
            placementId = placementId,
            minReqDuration = minDuration,
            assetProfileIds = assetProfileIds,
            wrapperCacheConfig = cacheConfig,
            extensions = extensions,
        )
    }

    /**
     * Parses the first linear creative of the inline ad and loads the media of its creatives.
     */
    @Suppress("UNUSED_PARAMETER")
    private suspend fun parseInlineAd(
        ad: Vast.Ad,
        id: String,
        adId: String?,
        fallbackAdId: String,
        cacheConfig: CacheConfig,
    ): Ad? {
        // Only linear creatives count; an inline ad with only companion or non-linear creatives
        // gives null here.
        val linearCreatives = ad.inLine?.creatives?.creative?.filter { it.linear != null } ?: emptyList()
        var result: Ad? = null
        if (linearCreatives.isNotEmpty()) {
            val creative = linearCreatives.first()
            val linear = creative.linear!!
            val isFiller = isFiller(ad)
            // A linear without Duration throws, which drops the whole ad in convertAdNode rather
            // than falling back to the companion form.
            val duration = parseTimeOffset(linear.duration!!)
            val skipOffset: Long? =
                if (!sdkContainer.ignoreSkip) {
                    linear.skipoffset?.let { parseTimeOffset(it) }
                } else {
                    null
                }
            val (trackingEvents, progressEvents) = buildClickPair(ad, linear)
            // The generated id, not the VAST ad id, is passed to parseCreativeList as its adId
            // argument, so fallback creative ids are built from the generated id.
            val creatives = parseCreativeList(creative.id, linear, duration, id)
            val click = parseLinearClick(linear)
            if (creatives.isEmpty()) {
                // No usable media file means no inline ad; convertAdNode then tries the companion
                // form.
                return null
            }
            val parsed =
                Ad(
                    id = id,
                    adOriginId = adId,
                    creatives = creatives,
                    trackingUrls = trackingEvents,
                    duration = duration,
                    skipDuration = skipOffset,
                    progressTrackingUrls = progressEvents,
                    click = click,
                    isFiller = isFiller,
                    adUrlMacroValue =
                        adUrlMacroValue.copy(
                            adDuration = duration,
                            creativeId = creatives.first().id,
                            clickThrough = click?.clickThroughUrl,
                        ),
                    adTagHeaders = adTagHeaders,
                    extensions = buildCompanionMap(ad),
                )
            if (parsed.creatives.isNotEmpty()) {
                result = parsed
            }
        }
        if (result == null) {
            return result
        }
        // Media is loaded only once the Ad is fully built; a load failure propagates to
        // convertAdNode and drops the ad.
        for (parsedCreative in result.creatives) {
            parsedCreative.media.load(manifestLoader, cacheConfig)
        }
        return result
    }

    private fun convertCompanionAd(
        ad: Vast.Ad,
        id: String,
        adId: String?,
    ): Ad? {
        // Only the first CompanionAds group and its first companion are used.
        val companionAdsList = ad.inLine?.creatives?.creative?.mapNotNull { it.companionAds } ?: emptyList()
        if (companionAdsList.isEmpty()) {
            return null
        }
        val companionAds = companionAdsList.first()
        // first throws when the group holds no companion, and a missing duration or click-through
        // throws below; either drops the ad in convertAdNode.
        val companion = companionAds.companion.first()
        val duration = parseTimeOffset(companion.duration!!)
        val (trackingEvents, progressEvents) = buildClickPair(ad, companion)
        return Ad(
            id = id,
            adOriginId = adId,
            creatives = parseCompanionCreatives(companion),
            trackingUrls = trackingEvents,
            duration = duration,
            skipDuration = null,
            progressTrackingUrls = progressEvents,
            click = parseCompanionClick(companion),
            adUrlMacroValue = adUrlMacroValue,
            adTagHeaders = adTagHeaders,
            extensions = buildCompanionMap(ad),
        )
    }

    private fun convertNonLinearAds(
        ad: Vast.Ad,
        id: String,
        adId: String?,
    ): List<Ad> {
        // Each NonLinear is paired with its enclosing group, because tracking events live on the
        // group while creatives and clicks come from the single NonLinear.
        val nonLinears =
            ad.inLine
                ?.creatives
                ?.creative
                ?.mapNotNull { it.nonLinearAds }
                ?.flatMap { group -> group.nonLinear.map { group to it } }
                ?: emptyList()
        return nonLinears.map { (group, nonLinear) ->
            val (trackingEvents, progressEvents) = buildClickPair(ad, group)
            Ad(
                id = id,
                adOriginId = adId,
                creatives = parseNonLinearCreatives(nonLinear),
                trackingUrls = trackingEvents,
                duration = 0L,
                skipDuration = null,
                progressTrackingUrls = progressEvents,
                click = parseNonLinearClick(nonLinear),
                adUrlMacroValue = adUrlMacroValue,
                adTagHeaders = adTagHeaders,
                extensions = buildCompanionMap(ad),
            )
        }
    }

    // ── Creative Parsers ─────────────────────────────────────

    private fun parseCreativeList(
        creativeId: String?,
        linear: LinearInlineType,
        duration: Long,
        adId: String,
    ): List<Creative> {
        // An inline linear with no MediaFiles yields an empty list, which makes parseInlineAd
        // return null.
        val mediaFiles = linear.mediaFiles?.mediaFile ?: emptyList()
        logger.debug { "Parsing ${mediaFiles.size} video creatives of adId=$adId" }

        return mediaFiles.indices.mapNotNull { index ->
            try {
                val mediaFile = mediaFiles[index]
                // A media file with no text throws, and only that media file is skipped by the
                // catch below.
                val url = mediaFile.value!!.trim().expandTemplate(sourceKey)
                // Id order is the media file id, then the creative id, then a generated one; with
                // adId "ad-5000-2" and no ids it becomes "ad-5000-2-" plus the URL's hash code, so
                // equal URLs get equal ids.
                val id = mediaFile.id ?: creativeId ?: "$adId-${url.hashCode()}"
                val creativeType = CreativeType.fromValue(mediaFile.type!!)
                val width = mediaFile.width!!.toInt()
                val height = mediaFile.height!!.toInt()

                Creative(
                    id = id,
                    type = creativeType,
                    width = width,
                    height = height,
                    duration = duration,
                    media = CreativeMedia.fromType(creativeType, id, url),
                )
            } catch (e: CacheConfig.UncachedUrlException) {
                // Rethrown so the cache failure drops the whole ad in convertAdNode instead of
                // only this media file.
                throw e
            } catch (e: Throwable) {
                logger.error(e) { "Failed to parse creative, adId: $adId, index: $index" }
                // Other failures, such as a missing type, width or height, skip this media file
                // and keep the rest.
                null
            }
        }
    }

    private fun parseLinearClick(linear: LinearInlineType) = parseClickThroughOf(linear.videoClicks) { it.clickThrough }

    // Wrapper video clicks carry no click-through.
    private fun parseWrapperLinearClick(linear: LinearWrapper) = parseClickThroughOf(linear.videoClicks) { null }

    /**
     * A companion without CompanionClickThrough throws, dropping the ad.
     */
    private fun parseCompanionClick(companion: CompanionAdType) =
        parseClickList(companion.companionClickThrough!!, companion.companionClickTracking) { it.value?.trim() }

    /**
     * A non-linear without NonLinearClickThrough throws, dropping the ad in convertAdNode.
     */
    private fun parseNonLinearClick(nonLinear: NonLinearAdInlineType) =
        parseClickList(nonLinear.nonLinearClickThrough!!, nonLinear.nonLinearClickTracking) { it.value?.trim() }

    /**
     * Builds a click from VideoClicks; the selector picks the click-through, if the type has one.
     */
    private fun <T : VideoClicksBaseType> parseClickThroughOf(
        videoClicks: T?,
        clickThroughSelector: (T) -> VideoClicks.ClickThrough?,
    ): Ad.Click {
        if (videoClicks == null) {
            // A missing VideoClicks still yields a Click object with no URLs, so callers always
            // receive a non-null click.
            return Ad.Click(null, emptyList())
        }
        val clickThrough = clickThroughSelector(videoClicks)?.value?.trim()
        // Tracking entries without text are dropped; the rest are trimmed.
        val clickTrackingUrls = videoClicks.clickTracking.mapNotNull { it.value?.trim() }
        return Ad.Click(clickThrough, clickTrackingUrls)
    }

    private fun <T> parseClickList(
        clickThrough: String?,
        clickTracking: List<T>,
        selector: (T) -> String?,
    ): Ad.Click =
        Ad.Click(
            clickThrough,
            clickTracking.mapNotNull { selector(it) },
        )

    private fun <T : CreativeResourceType> parseMediaCreatives(
        resource: T,
        creativeContentSelector: (T) -> String?,
        creativeWidthSelector: (T) -> String?,
        creativeHeightSelector: (T) -> String?,
    ): List<Creative> {
        // A resource without an id, width, height or static resource throws, so the ad that owns
        // it is dropped.
        val content = creativeContentSelector(resource)!!
        // Static companion and non-linear creatives are always typed as PNG here, whatever their
        // resource declares.
        val creativeType = CreativeType.PNG
        val width = creativeWidthSelector(resource)!!.toInt()
        val height = creativeHeightSelector(resource)!!.toInt()
        val staticResource =
            resource.staticResource
                .firstOrNull()
                ?.value!!
                .trim()

        val creativeMedia = CreativeMedia.Url(content, staticResource)
        return listOf(
            Creative(
                id = content,
                type = creativeType,
                width = width,
                height = height,
                duration = 0L,
                media = creativeMedia,
            ),
        )
    }

    private fun parseCompanionCreatives(companion: CompanionAdType) =
        parseMediaCreatives(
            resource = companion,
            creativeContentSelector = { it.id },
            creativeWidthSelector = { it.width?.toString() },
            creativeHeightSelector = { it.height?.toString() },
        )

    private fun parseNonLinearCreatives(nonLinear: NonLinearAdInlineType) =
        parseMediaCreatives(
            resource = nonLinear,
            creativeContentSelector = { it.id },
            creativeWidthSelector = { it.width?.toString() },
            creativeHeightSelector = { it.height?.toString() },
        )

    // ── Shared ───────────────────────────────────────────────

    private fun buildClickPair(
        ad: Vast.Ad,
        linear: LinearInlineType,
    ): Pair<MutableMap<Ad.TrackingEvent, MutableList<String>>, MutableMap<Long, MutableList<String>>> {
        // Builds the base map from inline error and impression URLs, then adds this creative's
        // tracking URLs to the same map.
        val events = buildTrackingEvents(ad)
        val progressEvents = parseTrackingEvents(events, linear)
        return Pair(events, progressEvents)
    }

    private fun buildClickPair(
        ad: Vast.Ad,
        companionAds: CompanionAdType,
    ): Pair<MutableMap<Ad.TrackingEvent, MutableList<String>>, MutableMap<Long, MutableList<String>>> {
        val events = buildTrackingEvents(ad)
        val progressEvents = parseTrackingEvents(events, companionAds)
        return Pair(events, progressEvents)
    }

    private fun buildClickPair(
        ad: Vast.Ad,
        nonLinear: CreativeInlineType.NonLinearAds,
    ): Pair<MutableMap<Ad.TrackingEvent, MutableList<String>>, MutableMap<Long, MutableList<String>>> {
        val events = buildTrackingEvents(ad)
        val progressEvents = parseTrackingEvents(events, nonLinear)
        return Pair(events, progressEvents)
    }

    private fun parseTrackingEvents(
        events: MutableMap<Ad.TrackingEvent, MutableList<String>>,
        linear: LinearBaseType,
    ): MutableMap<Long, MutableList<String>> = buildTrackingEventMap(events, linear.trackingEvents!!)

    private fun parseTrackingEvents(
        events: MutableMap<Ad.TrackingEvent, MutableList<String>>,
        companionAds: CompanionAdType,
    ): MutableMap<Long, MutableList<String>> = buildTrackingEventMap(events, companionAds.trackingEvents!!)

    private fun parseTrackingEvents(
        events: MutableMap<Ad.TrackingEvent, MutableList<String>>,
        nonLinear: CreativeInlineType.NonLinearAds,
    ): MutableMap<Long, MutableList<String>> = buildTrackingEventMap(events, nonLinear.trackingEvents!!)

    /**
     * Adds tracking URLs to [events] and returns the progress URLs keyed by their offset.
     */
    private fun buildTrackingEventMap(
        events: MutableMap<Ad.TrackingEvent, MutableList<String>>,
        trackingEvents: TrackingEventsType,
    ): MutableMap<Long, MutableList<String>> {
        // LinkedHashMap keeps offsets in document order rather than sorted order.
        val progressEvents = LinkedHashMap<Long, MutableList<String>>()
        for (tracking in trackingEvents.tracking) {
            // Tracking entries without an event name are skipped silently, without a log.
            val eventName = tracking.event ?: continue
            try {
                // A name that is not an Ad.TrackingEvent constant throws IllegalArgumentException;
                // the catch logs it and skips only that entry.
                val event = Ad.TrackingEvent.valueOf(eventName)
                val url = tracking.value!!.trim()
                if (event == Ad.TrackingEvent.progress) {
                    val offset = parseTimeOffset(tracking.offset!!)
                    // Several progress entries with the same offset share one key; two at the same
                    // offset give one key holding both URLs.
                    progressEvents.getOrPut(offset) { ArrayList() }.add(url)
                } else {
                    // URLs are appended, so repeated events, including ones already filled in by
                    // buildTrackingEvents, keep every URL in document order.
                    events.getOrPut(event) { ArrayList() }.add(url)
                }
            } catch (e: Throwable) {
                // A missing URL or progress offset also lands here and skips only that entry,
                // though the message calls it an unsupported type.
                logger.warn(e) { "Unsupported event type: $eventName" }
            }
        }
        return progressEvents
    }
}
