/*
 * Rewrites a DASH manifest so that ad breaks with completed cues are replaced by ad periods.
 * doManipulate parses the text and walks its normalized periods. Periods without splice info, or
 * whose cue is finished or empty, pass through. A new cue in the last period requests ads and ends
 * the walk, and a completed cue is expanded by insertAds. Each emitted period is recorded by
 * registerPeriod into a history list that gives running offsets per media URL, which
 * getLastPeriodEnd reads. History entries whose ids are absent from the output are pruned, and
 * enabled and started are cleared after each pass.
 */
package tv.anypoint.flower.sdk.core.manifest

import kotlinx.datetime.Instant
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import tv.anypoint.flower.sdk.core.ads.FlowerAdsManagerImpl
import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.ads.domain.CreativeMedia
import tv.anypoint.flower.sdk.core.ads.domain.CreativeType
import tv.anypoint.flower.sdk.core.cache.CacheConfig
import tv.anypoint.flower.sdk.core.manifest.dash.DashManifest2
import tv.anypoint.flower.sdk.core.manifest.dash.findSpliceInfo
import tv.anypoint.flower.sdk.core.manifest.dash.getPeriodStart
import tv.anypoint.flower.sdk.core.manifest.dash.getPeriodEnd
import tv.anypoint.flower.sdk.core.manifest.dash.getFirstAdaptationDuration
import tv.anypoint.flower.sdk.core.manifest.dash.withId
import tv.anypoint.flower.sdk.core.manifest.dash.withStart
import tv.anypoint.flower.sdk.core.manifest.dash.withDuration
import tv.anypoint.flower.sdk.core.manifest.dash.withBaseUrls
import tv.anypoint.flower.sdk.core.manifest.proxy.ManipulationProxy
import tv.anypoint.flower.sdk.core.media.MediaItemManageService
import tv.anypoint.flower.sdk.core.util.FLogging
import tv.anypoint.flower.sdk.core.util.UrlUtils
import tv.anypoint.flower.sdk.core.xml.schema.mpd.MpdPeriod
import io.ktor.http.Url

class DashManipulator(
    mediaId: String,
    adsManager: FlowerAdsManagerImpl,
    mediaItemManageService: MediaItemManageService
) : ManifestManipulator(mediaId, adsManager, mediaItemManageService) {

    override val creativeType = CreativeType.DASH

    companion object : FLogging("DashManipulator")

    /**
     * History of emitted periods, one entry per period id in registration order; it must be
     * non-empty before getLastPeriodEnd is called.
     */
    private val periods = mutableListOf<HistoryPeriod>()

    /**
     * Assigned only at the end of a full pass, so reading it before the first doManipulate throws.
     */
    private lateinit var manifest: DashManifest2

    override fun doManipulate(text: String, requestUri: String): String {
        // The request URI doubles as the content key for media item sections and as the mediaUrl
        // of content periods in the history.
        contentId = requestUri

        val manifest = DashManifest2.parse(text)
        // With no BaseURL in the manifest, the request URI's directory is set as one so relative
        // segment paths still resolve.
        if (manifest.baseUrls.isEmpty())
            manifest.withBaseUrls(listOf(UrlUtils.getDirectory(Url(requestUri))))

        // Output list; it shadows the history field, which is reached through this.periods.
        val periods = mutableListOf<MpdPeriod>()

        val inputPeriods = manifest.normalizePeriods()
        for ((index, period) in inputPeriods.withIndex()) {
            val spliceInfo = period.findSpliceInfo()
            if (spliceInfo == null) {
                registerPeriod(period, contentId!!)
                periods.add(period)
                continue
            }

            // Falls back to the period end truncated to whole seconds, so an end of 125.7 s gives
            // cue id 125.
            val cueId = spliceInfo.spliceEventId?.toLong() ?: period.getPeriodEnd().toLong(DurationUnit.SECONDS)
            val cueState = linearTvAdHandler.getCueState(cueId)
            if (cueState == null) {
                // Only the last period of a multi-period manifest can start a new ad break
                if (inputPeriods.size != 1 && index >= inputPeriods.size - 1) {
                    // When enabled, the cue is only recorded and passed through, so later passes
                    // find a state for it and request no ads.
                    if (enabled) {
                        logger.info { "Manipulator found a cue on first response, skipping - eventId: $cueId" }
                        linearTvAdHandler.createCueState(cueId)
                        registerPeriod(period, contentId!!)
                        periods.add(period)
                        continue
                    }
                    val contentDuration = getLastPeriodEnd()

                    logger.debug { "contentDuration: $contentDuration" }
                    mediaItemManager.addSection(contentId!!, MediaItemManageService.MediaItemSection(contentId!!, contentDuration))
                    val realWaitingTime = if (enabled) {
                        val timeUntilPeriodStartsSinceContentStart = period.getPeriodStart().inWholeMilliseconds
                        val realWaitingTime = maxOf(
                            timeUntilPeriodStartsSinceContentStart,
                            2 * 1000L
                        )
                        realWaitingTime
                    } else {
                        // Waiting time defaults to the remaining playback time; with an absolute
                        // player time it is recomputed from the wall-clock period start.
                        val originalAdWaitingTime = mediaItemManager.getRemainingPlaybackTime()
                        val playerTime = mediaPlayerAdapter.currentAbsoluteTime.value
                        if (playerTime != null) {
                            // Both availabilityStart and period.start must be present here,
                            // otherwise the non-null assertions throw.
                            val availabilityStartTime = manifest.availabilityStart!!
                            val periodStart = period.start!!
                            val periodStartTime = availabilityStartTime + periodStart
                            val playerCurrentTime = Instant.fromEpochMilliseconds(playerTime.toLong())
                            val realAdWaitingTime = (periodStartTime - playerCurrentTime).inWholeMilliseconds
                            logger.debug { "playerCurrentTime: $playerTime, realAdWaitingTime: $realAdWaitingTime, availabilityStartTime: $availabilityStartTime, periodStart: $periodStart, originalAdWaitingTime: $originalAdWaitingTime" }
                            // Example: availabilityStart T, period start 60 s, player at T+55 s
                            // gives 5000 ms; if the original was 6000 ms, every history offset is
                            // reduced by 1000 ms.
                            val deduction = originalAdWaitingTime - realAdWaitingTime
                            this.periods.forEach { it.accumulatedDuration -= deduction }

                            mediaItemManager.addSection(contentId!!, MediaItemManageService.MediaItemSection(contentId!!, getLastPeriodEnd()), true)
                            logger.info { "Found bitmovin or Exo player. Adjusting offset. error: ${deduction}ms" }
                            realAdWaitingTime
                        } else
                            originalAdWaitingTime
                    }

                    // uniqueProgramId defaults to 1, and the cache config is limited to DASH
                    // creatives.
                    linearTvAdHandler.requestLinearTvAds(
                        cueId,
                        spliceInfo.startMs,
                        spliceInfo.uniqueProgramId ?: 1,
                        realWaitingTime,
                        null,
                        CacheConfig.DEFAULT.copy(listOf(creativeType))
                    )
                    // The cue period is left out of this output until its cue state completes.
                    break
                }
                // Reached for single-period manifests or non-last periods: the cue is treated as
                // already past and kept as content.
                logger.info { "Manipulator found already finished cue, skipping - eventId: $cueId" }
                linearTvAdHandler.createCueState(cueId)
                registerPeriod(period, contentId!!)
                periods.add(period)
                continue
            } else if (!cueState.completed) {
                // A pending cue stops the walk, so this period and all later ones are omitted
                // until ads arrive.
                break
            }

            if (cueState.ads.isEmpty()) {
                registerPeriod(period, contentId!!)
                periods.add(period)
                continue
            }
            // Snapshot of the ads, so that the index in forEachIndexed lines up with the list
            // given to insertAds; each ad period is registered under its own media URL.
            val ads = ArrayList(cueState.ads)
            insertAds(ads, period).forEachIndexed { index, newPeriod ->
                registerPeriod(newPeriod, ads[index].dashCreative.media.url)
                periods.add(newPeriod)
            }
        }

        manifest.withPeriods(periods)

        val reducedPeriods = periods.map { it.id }.toSet()
        logger.verbose { "alivePeriodIds: $reducedPeriods" }
        // Drops history entries whose ids no longer appear in the emitted manifest.
        this.periods.removeAll {
            reducedPeriods.contains(it.id).not().also { needRemove ->
                if (needRemove)
                    logger.verbose { "Removing history period - id: ${it.id}, url: ${it.mediaUrl}" }
            }
        }
        this.manifest = manifest

        enabled = false
        started = false

        return manifest.toXmlString()
    }

    /**
     * The first ad starts at the sum of the period's start and end, and each ad advances the start
     * by its duration. For example, 100 s and 30 s with ads of 15000 and 20000 ms give starts of
     * 130000 and 145000 ms.
     */
    private fun insertAds(ads: List<Ad>, period: MpdPeriod): List<MpdPeriod> {
        var start = (period.getPeriodStart() + period.getPeriodEnd()).inWholeMilliseconds
        return ads.mapIndexed { index, ad ->
            val media = ad.dashCreative.media as CreativeMedia.Mpd
            media.addMediaId(mediaId)
            // A section is added only once per ad media URL for this content.
            if (mediaItemManager.findSection(contentId!!, media.url) == null) {
                logger.debug { "insert ad section" }
                mediaItemManager.addSection(contentId!!, MediaItemManageService.MediaItemSection(media.url, ad.duration))
            }

            // Only the first period of the ad MPD is used, and the MPD must already be parsed.
            val newPeriod = media.mpd!!.normalizePeriods().first()
            // Appending the index keeps ids distinct when the same ad repeats; the base URL points
            // at the proxy's cache form of the ad's directory.
            newPeriod.withId("${ad.id}-${index}")
                .withStart(start.milliseconds)
                .withDuration(ad.duration.milliseconds)
                .withBaseUrls(listOf(manipulationProxy.convertProxyUrl(UrlUtils.getDirectory(Url(media.url)), ManipulationProxy.ProxyType.CACHE)))
            start += ad.duration
            newPeriod
        }
    }

    /**
     * Duration comes from the period, else from its first adaptation. A known id only has its
     * duration updated and its offset kept. A new id continues from the previous entry's offset
     * plus duration if that entry has the same mediaUrl, else it starts at 0. For example, content
     * 0+30000 is followed by 30000, while an ad, or content after an ad, starts at 0.
     */
    private fun registerPeriod(period: MpdPeriod, url: String) {
        val historyId = period.id!!
        val historyDuration = period.duration?.inWholeMilliseconds ?: period.getFirstAdaptationDuration()

        val index = periods.indexOfFirst { it.id == historyId }
        if (index != -1) {
            if (periods[index].duration != historyDuration) {
                logger.verbose { "Updating duration for existing period#$historyId from ${periods[index].duration} to $historyDuration. mediaUrl: $url" }
                periods[index].duration = historyDuration
            }
        } else {
            val accumulatedDuration = if (periods.isNotEmpty() && periods.last().mediaUrl == url)
                periods.last().accumulatedDuration + periods.last().duration
            else 0L

            logger.verbose { "Set accumulated duration for period#$historyId with $accumulatedDuration. mediaUrl: $url" }

            val historyPeriod = HistoryPeriod(
                id = historyId,
                mediaUrl = url,
                duration = historyDuration,
                accumulatedDuration = accumulatedDuration
            )
            logger.debug { "Appended new history period - $historyPeriod" }
            periods.add(historyPeriod)
        }
    }

    /**
     * last() throws NoSuchElementException when no period has been registered.
     */
    override fun getLastPeriodEnd(): Long = periods.last().let { it.accumulatedDuration + it.duration }

    /**
     * Durations are in milliseconds, and accumulatedDuration is the offset within a run of
     * consecutive entries sharing mediaUrl.
     */
    data class HistoryPeriod(
        val id: String,
        val mediaUrl: String,
        var duration: Long,
        var accumulatedDuration: Long
    )
}
