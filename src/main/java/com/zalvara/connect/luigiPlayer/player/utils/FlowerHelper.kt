package com.zalvara.connect.luigiPlayer.player.utils

import androidx.media3.exoplayer.ExoPlayer
import com.zalvara.connect.luigiPlayer.databinding.LuigiPlayerViewBinding
import com.zalvara.connect.luigiPlayer.models.VideoData
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.player.base.BaseVideoData
import tv.anypoint.flower.sdk.core.api.FlowerAdsManager
import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener
import tv.anypoint.flower.sdk.core.api.FlowerError
import tv.anypoint.flower.sdk.core.api.MediaPlayerHook

/**
 * The listener the player has registered on its ad manager for the current stream, if any.
 * PlayerView.clear removes it again.
 */
var adsManagerListener: FlowerAdsManagerListener? = null

private fun FlowerAdsManager.replaceListener(listener: FlowerAdsManagerListener) {
    adsManagerListener?.let { removeListener(it) }
    adsManagerListener = listener
    addListener(listener)
}

/** The SDK reads the player view's ExoPlayer from the hook handed over with each ad request. */
private fun hookFor(player: ExoPlayer): MediaPlayerHook = object : MediaPlayerHook {
    override fun getPlayer(): Any = player
}

/**
 * Live ads: the ad SDK turns the channel URL into the URL of its local proxy, which splices the
 * ads into the stream. The player switches to that URL (keeping the original for casting) and the
 * overlay shows while an ad plays. The stream plays on without ads when the SDK gives the URL
 * back unchanged.
 */
fun playLiveAds(binding: LuigiPlayerViewBinding, playerView: PlayerView, player: ExoPlayer, videoData: VideoData?) {
    val data = videoData ?: return
    val channelUrl = data.url ?: return
    val adView = binding.flowerAdView
    val manager = adView.adsManager
    manager.replaceListener(object : FlowerAdsManagerListener {
        override fun onPrepare(index: Int) {
            manager.play()
        }

        override fun onPlay() {
            adView.show()
        }

        override fun onCompleted() {
            adView.hide()
        }

        override fun onError(e: FlowerError) {
            adView.hide()
        }
    })
    val params = data.flowerParams ?: emptyMap()
    val proxiedUrl = manager.changeChannelUrl(
        channelUrl,
        params["FlowerSdk_Live_TagUrl"] ?: "",
        data.channelId ?: data.id,
        params,
        hookFor(player),
    )
    if (proxiedUrl.isBlank() || proxiedUrl == channelUrl) return
    (data as? BaseVideoData)?.originalUrl = channelUrl
    data.url = proxiedUrl
    val item = data.exoMediaItem ?: return
    player.setMediaItem(item, false)
    player.prepare()
    playerView.updateState()
}

/**
 * VOD ads: playback is held while the ad SDK fetches the VOD tag's ads; a preroll plays in the
 * overlay, then (or on any ad error) the content starts, unless it has already ended.
 */
fun playVodAds(binding: LuigiPlayerViewBinding, player: ExoPlayer, videoData: VideoData?, hasEnded: Boolean) {
    val data = videoData ?: run { player.playWhenReady = true; return }
    val adView = binding.flowerAdView
    val manager = adView.adsManager
    val startContent = {
        adView.hide()
        if (!hasEnded) player.playWhenReady = true
    }
    manager.replaceListener(object : FlowerAdsManagerListener {
        override fun onPrepare(index: Int) {
            manager.play()
        }

        override fun onPlay() {
            player.playWhenReady = false
            adView.show()
        }

        override fun onCompleted() {
            startContent()
        }

        override fun onAdSkipped(skipErrorReason: Int) {
            startContent()
        }

        override fun onError(e: FlowerError) {
            startContent()
        }
    })
    val durationMs = data.flowerParams?.get("muxVideoDuration")?.toLongOrNull()?.times(1000L) ?: 0L
    manager.requestVodAd(
        data.flowerParams?.get("FlowerSdk_VOD_TagUrl") ?: "",
        data.id,
        durationMs,
        data.flowerParams ?: emptyMap(),
        hookFor(player),
    )
}
