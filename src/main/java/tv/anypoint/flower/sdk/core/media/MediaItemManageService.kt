/*
 * Keeps an ordered record of the media items queued on the player and the sections inside each. It
 * uses that record to map a playback position to a section and to compute the remaining play time.
 * Items are keyed by the tracking id of their original URL. The player is always given the proxy
 * URL from ManipulationProxy, and URLs reported by the player are converted back before lookup.
 * enqueueMediaItem or addSection creates items, addSection chains section start times end to end,
 * and resolveCurrentSection drops items before the one now playing.
 */
package tv.anypoint.flower.sdk.core.media

import co.touchlab.stately.collections.ConcurrentMutableList
import tv.anypoint.flower.sdk.core.api.CoreMediaPlayerAdapter
import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener
import tv.anypoint.flower.sdk.core.api.FlowerError
import tv.anypoint.flower.sdk.core.api.Media
import tv.anypoint.flower.sdk.core.api.PlayItem
import tv.anypoint.flower.sdk.core.manifest.proxy.ManipulationProxy
import tv.anypoint.flower.sdk.core.manifest.proxy.getTrackingId
import tv.anypoint.flower.sdk.core.util.FLogging

class MediaItemManageService(
    private val manipulationProxy: ManipulationProxy,
    private val mediaPlayerAdapter: CoreMediaPlayerAdapter,
    private val adsManagerListener: FlowerAdsManagerListener,
) {

    /**
     * Items are kept in the order they were added; after resolveCurrentSection drops earlier
     * items, its first element is the playing item.
     */
    private val mediaItems = ConcurrentMutableList<MediaItem2>()

    fun resolveCurrentSection(currentMedia: Media): MediaItemSection {
        val originalUrl = manipulationProxy.convertToOriginalUrl(currentMedia.url)
        val itemIndex = mediaItems.indexOfFirst { it.id == originalUrl.getTrackingId() }
        if (itemIndex == -1) {
            // Throws IllegalStateException when the playing item was never recorded.
            error("Current media item not found. currentPlayingMedia: $currentMedia, mediaItems:\n${mediaItems.joinToString("\n")}")
        }

        // Items ahead of the playing one are treated as already played.
        val removingItems = mediaItems.subList(0, itemIndex)
        if (removingItems.isNotEmpty()) {
            logger.debug { removingPlayedMessage(removingItems) }
            // toSet copies the sublist view before its backing list changes; MediaItem2 does not
            // override equals, so removal matches these exact instances.
            mediaItems.removeAll(removingItems.toSet())
        }

        // Searching from the last section, the first whose half-open range [start, start+duration)
        // holds the position wins. For example, sections (0,10) and (10,20) with position 15 give
        // the second section.
        return mediaItems.first().sections.reversed().firstOrNull {
            it.playingStartTime <= currentMedia.position && currentMedia.position < (it.playingStartTime + it.duration)
        }?.let {
            // Position becomes the offset inside the section, 15-10=5 in that example; with no
            // match, the fallback carries the original URL with duration and position -1.
            MediaItemSection(
                it.url,
                it.duration,
                currentMedia.position - it.playingStartTime,
                it.playingStartTime
            )
        } ?: MediaItemSection(originalUrl, -1, -1, 0)
    }

    fun getRemainingPlaybackTime(): Long {
        val currentMedia = mediaPlayerAdapter.currentMedia
        val originalUrl = manipulationProxy.convertToOriginalUrl(currentMedia.url)
        val currentItemIndex = mediaItems.indexOfFirst { it.id == originalUrl.getTrackingId() }
        val currentItem = mediaItems.getOrNull(currentItemIndex)

        // The end of the last section minus the position taken relative to the item's offset. For
        // example, a last section starting at 20 with duration 30 and position 35 with offset 5
        // gives 50-30=20. A missing item or empty sections count as 0.
        val remainingCurrentSectionPlayTime = currentItem?.let { item ->
            item.sections.lastOrNull()?.run {
                (playingStartTime + duration) - (currentMedia.position - item.offset)
            }
        } ?: 0L
        // Adds every section duration of the items queued after the current one.
        val remainingMediaItemsPlayTime = mediaItems.subList(currentItemIndex + 1, mediaItems.size)
            .sumOf { item -> item.sections.sumOf { it.duration } }

        return remainingCurrentSectionPlayTime + remainingMediaItemsPlayTime
    }

    fun removeMediaItem(url: String) {
        val index = mediaItems.indexOfFirst { it.id == url.getTrackingId() }
        // An unknown URL is only logged and the player is left untouched.
        if (index == -1) {
            logger.debug { mediaNotFoundMessage(url) }
            return
        }

        mediaItems.removeAt(index)

        logger.debug { removedMediaItemMessage(url, this) }

        // The player holds the item under its proxy URL, so the same conversion as in enqueue is
        // applied before removal.
        mediaPlayerAdapter.removePlayItem(
            PlayItem(
                manipulationProxy.convertProxyUrl(url)
            )
        )
    }

    fun findMediaItem(mediaItemUrl: String): MediaItem2? {
        return mediaItems.find { it.id == mediaItemUrl.getTrackingId() }
    }

    fun enqueueMediaItem(url: String) {
        try {
            mediaPlayerAdapter.enqueuePlayItem(
                PlayItem(
                    manipulationProxy.convertProxyUrl(url),
                    handleContentUrlChange = false
                )
            )
            // The item is recorded only after the player accepts it, so a failed enqueue leaves
            // mediaItems unchanged.
            mediaItems.add(MediaItem2(url.getTrackingId()))
            logger.debug { appendedMediaItemLogMessage(url, this) }
        } catch (e: Throwable) {
            // Any Throwable is logged and handed to the listener instead of reaching the caller.
            logger.error(e) { enqueueFailedMessage() }
            adsManagerListener.onError(FlowerError(e.message, e))
        }
    }

    fun addSection(
        mediaItemUrl: String,
        section: MediaItemSection,
        isReplacements: Boolean = false,
    ) {
        // The chain is null when there is no item, no section, or a last section with another id;
        // otherwise the let block yields Unit and isSectionChanged is false.
        val isSectionChanged = mediaItems.findLast { it.id == mediaItemUrl.getTrackingId() }
            ?.sections?.lastOrNull()
            ?.takeIf { it.id == section.id }
            ?.let {
                if (!isReplacements && it.duration >= section.duration) {
                    // This is a non-local return from addSection. For example, with a stored
                    // duration of 10, an incoming 8 is ignored, an incoming 15 updates it, and a
                    // replacement always updates.
                    return
                }

                // For the same section, update duration only.
                logger.debug { durationUpdateLogMessage(it, section) }
                // Mutating the stored section means later sections chain from the new length.
                it.duration = section.duration
            } == null
        // if isSectionChanged is true, there is no section or the last section is another one, so add new section.

        if (!isSectionChanged) return

        // Creates and appends the item when addSection is the first call to mention it.
        val mediaItem = mediaItems.find { it.id == mediaItemUrl.getTrackingId() }
            ?: MediaItem2(mediaItemUrl.getTrackingId()).also {
                mediaItems.add(it)

                logger.debug { appendedMediaItemMessage(mediaItemUrl, this) }
            }

        // The caller's playingStartTime is replaced by the previous section's end, or 0 for the
        // first section. For example, a previous start of 15 with duration 30 gives 45.
        mediaItem.sections.add(
            section.copy(
                playingStartTime = mediaItem.sections.lastOrNull()?.run { playingStartTime + duration } ?: 0
            )
        )

        logger.debug { sectionAppendedLogMessage(mediaItemUrl, section, this) }
    }

    /**
     * Finds the last section of the given mediaId whose id is in mediaIds.
     */
    fun findSectionByIds(mediaId: String, mediaIds: List<String>): MediaItemSection? {
        // mediaId is compared as given, without getTrackingId, so callers pass a tracking id.
        return mediaItems.find { it.id == mediaId }
            ?.sections
            ?.findLast { it.id in mediaIds }
    }

    fun findSection(mediaItemUrl: String, sectionUrl: String): MediaItemSection? {
        return mediaItems.find { it.id == mediaItemUrl.getTrackingId() }
            ?.sections
            ?.find { it.id == sectionUrl.getTrackingId() }
    }

    /**
     * Supplies logger; the message builders dump the whole item list for debugging.
     */
    companion object : FLogging("MediaItemManageService") {
        private fun removingPlayedMessage(it: List<MediaItem2>) =
            "Removing played media items: [\n${it.joinToString(", ") { "  $it" }}\n]"

        private fun durationUpdateLogMessage(it: MediaItemSection, section: MediaItemSection) =
            "Updating duration from ${it.duration} to ${section.duration} of $it"

        private fun mediaNotFoundMessage(mediaItemUrl: String) =
            "Media item not found: $mediaItemUrl"

        private fun removedMediaItemMessage(mediaItemUrl: String, it: MediaItemManageService) =
            "Removed media item - id: ${mediaItemUrl.getTrackingId()},\n" +
                    "mediaItems: ${it.mediaItems.joinToString("\n")}"

        private fun appendedMediaItemMessage(mediaItemUrl: String, it: MediaItemManageService) =
            "Appended new media item - id: ${mediaItemUrl.getTrackingId()},\n" +
                    "mediaItems: ${it.mediaItems.joinToString("\n")}"

        private fun appendedMediaItemLogMessage(mediaItemUrl: String, it: MediaItemManageService) =
            "Appended new media item - id: ${mediaItemUrl.getTrackingId()},\n" +
                    "mediaItems: ${it.mediaItems.joinToString("\n")}"

        private fun sectionAppendedLogMessage(
            mediaItemUrl: String,
            section: MediaItemSection,
            it: MediaItemManageService,
        ) = "Appended new section - mediaItemId: ${mediaItemUrl.getTrackingId()}, sectionId: ${section.id},\n" +
                "mediaItems: ${it.mediaItems.joinToString("\n")}"

        private fun enqueueFailedMessage() =
            "Failed to enqueue original playlist."

        fun mediaItemToStringWrapper(item: MediaItem2): String = "  $item"
    }

    /**
     * offset is subtracted from the player position in getRemainingPlaybackTime, and sections stay
     * in the order addSection appended them.
     */
    class MediaItem2(
        val id: String,
        var offset: Long = 0,
        val sections: MutableList<MediaItemSection> = ConcurrentMutableList(),
    ) {
        override fun toString(): String =
            "MediaItem(id=$id, offset=$offset, sections=[\n" +
                    "${sections.joinToString("\n") { "  $it" }}\n" +
                    "])"

        companion object {
            fun sectionToString(section: MediaItemSection): String = "  $section"
        }
    }

    /**
     * id is declared in the body, so it is left out of equals, hashCode and copy, and copy
     * recomputes it from url; duration is mutable so addSection can extend a section in place.
     */
    data class MediaItemSection(
        val url: String,
        var duration: Long,
        val position: Long = 0,
        val playingStartTime: Long = 0,
    ) {
        val id: String = url.getTrackingId()
        override fun toString(): String =
            "MediaItemSection(id=$id)}, " +
                    "duration=$duration, position=$position, playingStartTime=$playingStartTime)"
    }

}
