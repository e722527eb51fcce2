package tv.anypoint.flower.sdk.core.api

import tv.anypoint.flower.sdk.core.ads.FlowerAdResponse

interface FlowerAdsManager {
    fun play()
    fun pause()
    fun resume()
    fun stop()

    fun requestVodAd(vodId: String, title: String, duration: Long, params: Map<String, String>, mediaPlayerHook: MediaPlayerHook, extraParams: Map<String, String>)
    fun requestVodAd(vodId: String, title: String, duration: Long, params: Map<String, String>, mediaPlayerHook: MediaPlayerHook)

    fun requestChannelAd(channelId: Long, programId: Long, durationType: Int, timestamp: Long, onResponse: ((FlowerAdResponse) -> Unit))

    fun notifyContentEnded()
    fun requestAd(adUrl: String, params: Map<String, String>)
    fun requestAd(adUrl: String, params: Map<String, String>, extraParams: Map<String, String>)

    fun addListener(listener: FlowerAdsManagerListener)
    fun removeListener(listener: FlowerAdsManagerListener)

    fun changeChannelUrl(
        channelId: String,
        channelName: String,
        channelUrl: String,
        extraParams: Map<String, String>,
        player: Any,
        adParams: Map<String, String>,
        contentParams: Map<String, String>,
        tag: String,
    ): String

    fun changeChannelUrl(
        channelId: String,
        channelName: String,
        channelUrl: String,
        extraParams: Map<String, String>,
        mediaPlayerHook: MediaPlayerHook,
    ): String

    fun changeChannelUrl(
        channelId: String,
        channelName: String,
        channelUrl: String,
        extraParams: Map<String, String>,
        mediaPlayerHook: MediaPlayerHook,
        adParams: Map<String, String>,
    ): String

    fun changeChannelUrl(
        channelId: String,
        channelName: String,
        channelUrl: String,
        extraParams: Map<String, String>,
        mediaPlayerHook: MediaPlayerHook,
        adParams: Map<String, String>,
        contentParams: Map<String, String>,
    ): String

    fun changeChannelUrl(
        channelId: String,
        channelName: String,
        channelUrl: String,
        extraParams: Map<String, String>,
        mediaPlayerHook: MediaPlayerHook,
        adParams: Map<String, String>,
        contentParams: Map<String, String>,
        tag: String,
    ): String

    fun changeChannelExtraParams(params: Map<String, String>)
    fun enterChannel(
        channelId: String,
        channelName: String,
        extraParams: Map<String, String>,
        player: Any,
        adParams: Map<String, String>,
    )
    fun excludeAds(ids: List<String>)
}
