/*
 * Fills leftover playback time with copies of filler ads and returns the total duration filled. On
 * each loop pass, fillAds groups the usable filler ads by duration rounded to whole seconds and
 * keeps only the groups that still fit. It then picks one ad, rotates it to the end of the shared
 * fillerAds list, and hands a copy to finishAd. finishAd stamps a fresh session id and a suffixed
 * id on the copy before passing it to the callback.
 */
package tv.anypoint.flower.sdk.core.ads

import kotlin.math.roundToInt
import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.ads.domain.AdList
import tv.anypoint.flower.sdk.core.util.FLogging
import kotlinx.uuid.UUID
import kotlinx.uuid.generateUUID

internal class AdFiller {

    fun fillAds(adHandler: AdHandler, initialRemainingTime: Long, callback: (Ad) -> Unit): Long {
        logger.debug {
            buildStartMessage(initialRemainingTime, adHandler)
        }
        var remainingTime = initialRemainingTime
        var filledDuration = 0L
        var lastAdId = ""

        // Filling starts only when more than 500 ms remain and filler ads exist; otherwise the
        // method returns 0.
        if (remainingTime > 500L && adHandler.adList.fillerAds.isNotEmpty()) {
            while (remainingTime > 500L) {
                val onlyOnePod = adHandler.adList.ads.size <= 1
                // Ads with a negative duration are only kept when there is at most one ad in the list.
                val currentLoopFilling = adHandler.adList.fillerAds.filter {
                    onlyOnePod || it.duration >= 0L
                }
                // the map is based on seconds not milliseconds
                val map = currentLoopFilling.groupBy { (it.duration / 1000.0).roundToInt() }
                    .toMutableMap()
                // keep only the groups that still fit into the remaining time (with 500 ms tolerance)
                val filteredMap = map.filter { it.key * 1000 <= remainingTime + 500L }
                val filteredAdList = filteredMap.values.flatten()

                if (filteredAdList.isEmpty()) {
                    // There are no available Filling Ads. Break this loop
                    break
                }

                // With a single candidate, its own group is used, so the last-filled check is
                // skipped.
                val (ad, mapEntry, ads) = if (filteredAdList.size == 1) {
                    val firstEntry = filteredMap.entries.first()
                    Triple(filteredAdList.first(), firstEntry, firstEntry.value.toMutableList())
                } else {
                    // take the longest group whose first ad was not the one filled last
                    var adIdFilter = filteredMap.filter { it.value.first().id != lastAdId }
                    val maxKey = adIdFilter.maxBy { it.key }
                    val ads = maxKey.value.toMutableList()
                    Triple(ads.first(), maxKey, ads)
                }

                val adToFill = copyTrackingUrls(ad)

                // Moving the chosen ad to the end of fillerAds makes another ad of the same length
                // lead its group on the next pass.
                adHandler.adList.fillerAds.remove(ad)
                adHandler.adList.fillerAds.add(ad)

                map[mapEntry.key] = ads

                lastAdId = ad.id!!

                // The 500 ms tolerance can push remainingTime below zero (for example, 14600 -
                // 15000 = -400), which ends the loop.
                remainingTime -= ad.duration

                finishAd(adToFill, adHandler.adList, callback)

                filledDuration += ad.duration

                logger.debug {
                    buildFillingMessage(adToFill, remainingTime)
                }

                // An ad of zero or negative duration never reduces remainingTime, so filling stops
                // after placing it once.
                if (ad.duration <= 0L) {
                    break
                }
            }
        }
        logger.debug {
            buildFinishedMessage(remainingTime, filledDuration)
        }

        return filledDuration
    }

    /**
     * Fresh maps, lists and click so session id substitution on the copy leaves the reused filler
     * ad's URLs untouched.
     */
    private fun copyTrackingUrls(ad: Ad): Ad {
        val trackingUrls: MutableMap<Ad.TrackingEvent, MutableList<String>> = ad.trackingUrls.mapValues { entry ->
            entry.value.toMutableList()
        }.toMutableMap()

        val progressTrackingUrls: MutableMap<Long, MutableList<String>> = ad.progressTrackingUrls.mapValues { entry ->
            entry.value.toMutableList()
        }.toMutableMap()

        return ad.copy(
            trackingUrls = trackingUrls,
            progressTrackingUrls = progressTrackingUrls,
            click = ad.click?.let { Ad.Click(it.clickThroughUrl, it.clickTrackingUrls) }
        )
    }

    /**
     * The id gets the current ad count appended, so filler "f1" with 3 ads in the list becomes
     * "f1-3". The callback receives the changed ad.
     */
    fun finishAd(ad: Ad, videoAdList: AdList, callback: (Ad) -> Unit) {
        addSessionIds(ad)
        ad.id = ad.id + "-" + videoAdList.ads.size
        callback(ad)
    }

    /**
     * A single new UUID per ad replaces [SESSION_ID] in the click and event tracking URLs. The
     * same UUID is added to the cloned media of each creative.
     */
    private fun addSessionIds(ad: Ad) {
        val sessionId = UUID.generateUUID().toString()
        ad.click?.let {
            it.clickTrackingUrls = it.clickTrackingUrls.map {
                it.replace("[SESSION_ID]", sessionId)
            }
        }

        val trackingUrls = ad.trackingUrls
        trackingUrls.keys.forEach { key ->
            trackingUrls[key] = trackingUrls[key]!!.map {
                it.replace("[SESSION_ID]", sessionId)
            }.toMutableList()
        }

        ad.creatives = ad.creatives.map {
            it.copy(media = it.media.clone().apply { addMediaId(sessionId) })
        }
    }

    companion object : FLogging() {

        private fun buildStartMessage(
            initialRemainingTime: Long,
            adHandler: AdHandler
        ) =
            "AdHandler.fillAds start - initialRemainingTime: " +
                initialRemainingTime.toString() + ", filler Ad Size: " +
                adHandler.adList.fillerAds.size

        private fun buildFillingMessage(ad: Ad, newRemainingTime: Long) =
            "AdHandler.fillAds filling ads - ad: $ad, remainingTime=" + newRemainingTime

        private fun buildFinishedMessage(remainingTime: Long, newFilledDuration: Long) =
            "AdHandler.fillAds finished filling ads - remainingTime: " + remainingTime + ", filledDuration: " + newFilledDuration
    }
}
