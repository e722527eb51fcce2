/*
 * Declares the ad playback controller. It covers play, pause, resume and stop commands, VOD and
 * channel ad requests, channel URL switching and extra-parameter updates, and registration of
 * FlowerAdsManagerListener instances. Many overloads exist, differing only in which optional
 * header maps, player hook or preroll tag the caller supplies. Nullable map parameters accept null
 * where a caller has nothing to pass.
 */
package tv.anypoint.flower.sdk.core.api

import tv.anypoint.flower.sdk.core.ads.FlowerAdResponse

interface FlowerAdsManager {
    fun play()
    fun pause()
    fun resume()
    fun stop()

    /**
     * The two requestVodAd overloads differ only by the trailing adTagHeaders map; the player is
     * reached through MediaPlayerHook.
     */
    fun requestVodAd(adTagUrl: String, contentId: String, durationMs: Long, extraParams: Map<String, String>?, mediaPlayerHook: MediaPlayerHook, adTagHeaders: Map<String, String>?)
    fun requestVodAd(adTagUrl: String, contentId: String, durationMs: Long, extraParams: Map<String, String>?, mediaPlayerHook: MediaPlayerHook)

    /**
     * The result arrives through the onPrepare callback with a FlowerAdResponse instead of a
     * return value.
     */
    fun requestChannelAd(transactionId: Long, adDuration: Long, uniqueProgramId: Int, requestTimeout: Long, onPrepare: ((FlowerAdResponse) -> Unit))

    fun notifyContentEnded()
    /**
     * requestAd takes only a tag URL and parameters, with an optional headers overload below.
     */
    fun requestAd(adTagUrl: String, extraParams: Map<String, String>?)
    fun requestAd(adTagUrl: String, extraParams: Map<String, String>?, adTagHeaders: Map<String, String>?)

    /**
     * Pairs with removeListener, which receives a listener of the same type.
     */
    fun addListener(listener: FlowerAdsManagerListener)
    fun removeListener(listener: FlowerAdsManagerListener)

    /**
     * This variant takes an untyped platformMediaPlayerAdapter instead of a MediaPlayerHook; every
     * changeChannelUrl overload returns a String.
     */
    fun changeChannelUrl(
        videoUrl: String,
        adTagUrl: String,
        channelId: String,
        extraParams: Map<String, String>?,
        platformMediaPlayerAdapter: Any,
        adTagHeaders: Map<String, String>?,
        channelStreamHeaders: Map<String, String>?,
        prerollAdTagUrl: String?,
    ): String

    fun changeChannelUrl(
        videoUrl: String,
        adTagUrl: String,
        channelId: String,
        extraParams: Map<String, String>?,
        mediaPlayerHook: MediaPlayerHook,
    ): String

    fun changeChannelUrl(
        videoUrl: String,
        adTagUrl: String,
        channelId: String,
        extraParams: Map<String, String>?,
        mediaPlayerHook: MediaPlayerHook,
        adTagHeaders: Map<String, String>?,
    ): String

    fun changeChannelUrl(
        videoUrl: String,
        adTagUrl: String,
        channelId: String,
        extraParams: Map<String, String>?,
        mediaPlayerHook: MediaPlayerHook,
        adTagHeaders: Map<String, String>?,
        channelStreamHeaders: Map<String, String>?,
    ): String

    /**
     * The fullest hook-based form; the three overloads above drop trailing parameters in order.
     */
    fun changeChannelUrl(
        videoUrl: String,
        adTagUrl: String,
        channelId: String,
        extraParams: Map<String, String>?,
        mediaPlayerHook: MediaPlayerHook,
        adTagHeaders: Map<String, String>?,
        channelStreamHeaders: Map<String, String>?,
        prerollAdTagUrl: String?,
    ): String

    /**
     * Takes a non-null map.
     */
    fun changeChannelExtraParams(params: Map<String, String>)
    /**
     * Unlike changeChannelUrl, enterChannel requires non-null parameter and header maps and
     * returns nothing.
     */
    fun enterChannel(
        adTagUrl: String,
        channelId: String,
        extraParams: Map<String, String>,
        platformMediaPlayerAdapter: Any,
        adTagHeaders: Map<String, String>,
    )
    fun excludeAds(ids: List<String>)
}
