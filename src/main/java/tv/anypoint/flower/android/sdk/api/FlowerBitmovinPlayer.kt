/*
 * Wraps a Bitmovin Player so that loading content can also set up ad insertion through a
 * FlowerAdView's ads manager, while most other Player calls go straight to the wrapped player.
 * Every load overload ends in handleMediaItemWithAds, which picks plain loading, linear TV
 * insertion or VOD insertion from the ad config. play() and the preroll listener share
 * playWhenReadyFlag and prerollPrepared, so a play() that comes before or after the preroll is
 * ready starts the ad or the content at the right moment. The ad view shows only after
 * setAdViewGroup gets a view group, and destroy() detaches it again.
 */
package tv.anypoint.flower.android.sdk.api

import android.content.Context
import android.view.Surface
import android.view.SurfaceHolder
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.playlist.PlaylistApi
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.vr.VrApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.reflect.KClass
import tv.anypoint.flower.sdk.core.ads.FlowerAdsManagerImpl
import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener
import tv.anypoint.flower.sdk.core.util.FLogging

/**
 * Implements Player by delegating to bitmovinPlayer, and adds ad handling on top; the context is
 * used only to build the ad view.
 */
class FlowerBitmovinPlayer(internal val bitmovinPlayer: Player, context: Context) : Player {
    /**
     * The companion doubles as the logger source for every logger call in the class.
     */
    companion object : FLogging("FlowerBitmovinPlayer") {
        // The wrapped player, as the ad SDK's player hooks (BitmovinPlayerHook) hand it out.
        @JvmStatic fun getPlayerReference(player: FlowerBitmovinPlayer): Any = player.bitmovinPlayer
        @JvmStatic fun getPlayerReferenceOf(player: FlowerBitmovinPlayer): Any = player.bitmovinPlayer
        @JvmStatic fun getPlayerReferenceAlt(player: FlowerBitmovinPlayer): Any = player.bitmovinPlayer
    }

    /**
     * Created once per wrapper; its adsManager receives every ad request, listener, play and stop
     * call made here, and the view itself is what addAdViewIfNeeded attaches.
     */
    private val flowerAdView = FlowerAdView(context)
    /**
     * This is set when play() arrives while a preroll is pending, and cleared once the content is
     * started after the preroll.
     */
    private var playWhenReadyFlag = false
        set(value) {
            // Logging in the setter traces each change, including those made from the preroll
            // listener callbacks.
            logger.debug { "Setting playWhenReadyFlag - $value" }
            field = value
        }
    /**
     * Three-state preroll status: null means no preroll is pending, so play() goes to the wrapped
     * player; false means a preroll was requested but is not prepared yet; true means it is
     * prepared and waits for play().
     */
    private var prerollPrepared: Boolean? = null
        set(value) {
            logger.debug { "Setting prerollPrepared - $value" }
            field = value
        }
    /**
     * Holds the URL returned by the last changeChannelUrl call; being non-null is how a later
     * linear TV load knows to stop the ads manager first.
     */
    private var changedChannelUrl: String? = null
    /**
     * Tracks whether this class attached the ad view, so removal only runs after an add.
     */
    private var adViewAdded = false
    /**
     * Kept so a new VOD load can unregister the midroll listener left by the previous one; without
     * this, two listeners would reload content after each midroll.
     */
    private var midrollEventListener: FlowerAdsManagerListener? = null

    /**
     * Listeners go to the ads manager, not to the wrapped player's event system used by on() and
     * off().
     */
    fun addAdListener(listener: FlowerAdsManagerListener) {
        flowerAdView.adsManager.addListener(listener)
    }

    fun removeAdListener(listener: FlowerAdsManagerListener) {
        flowerAdView.adsManager.removeListener(listener)
    }

    /**
     * The ads manager is stopped and the view detached before the wrapped player is destroyed;
     * clearing changedChannelUrl means a later linear TV load does not call stop() again.
     */
    override fun destroy() {
        logger.debug { "destroy()" }
        flowerAdView.adsManager.stop()
        changedChannelUrl = null
        removeAdViewIfNeeded()
        bitmovinPlayer.destroy()
    }

    /**
     * Event subscriptions pass straight to the wrapped player, so they report its own events and
     * none from the ads manager.
     */
    override fun <E : Event> off(eventClass: Class<E>, eventListener: EventListener<in E>) =
        bitmovinPlayer.off(eventClass, eventListener)

    override fun <E : Event> off(eventListener: EventListener<in E>) = bitmovinPlayer.off(eventListener)

    override fun <E : Event> off(eventClass: KClass<E>, action: (event: E) -> Unit) =
        bitmovinPlayer.off(eventClass, action)

    override fun <E : Event> off(action: (event: E) -> Unit) = bitmovinPlayer.off(action)

    override fun <E : Event> on(eventClass: Class<E>, eventListener: EventListener<in E>) =
        bitmovinPlayer.on(eventClass, eventListener)

    override fun <E : Event> on(eventClass: KClass<E>, action: (event: E) -> Unit) = bitmovinPlayer.on(eventClass, action)

    override fun <E : Event> next(eventClass: Class<E>, eventListener: EventListener<in E>) =
        bitmovinPlayer.next(eventClass, eventListener)

    override fun <E : Event> next(eventClass: KClass<E>, action: (event: E) -> Unit) = bitmovinPlayer.next(eventClass, action)

    override fun play() {
        logger.debug { "play()" }
        // With no preroll pending, play() goes directly to the wrapped player.
        if (prerollPrepared == null) {
            bitmovinPlayer.play()
        } else {
            // Preroll already prepared: the state is cleared and the ad is started at once, and
            // the flag makes onCompleted start the content afterwards.
            if (prerollPrepared == true) {
                prerollPrepared = null
                playWhenReadyFlag = true
                flowerAdView.adsManager.play()
            } else {
                // Preroll not prepared yet: only the flag is set, and the preroll listener's
                // onPrepare starts the ad when it sees it.
                playWhenReadyFlag = true
            }
        }
    }

    /**
     * A null group is passed on to the wrapped player but does not detach the ad view.
     */
    override fun setAdViewGroup(viewGroup: ViewGroup?) {
        logger.debug { "setAdViewGroup()" }
        bitmovinPlayer.setAdViewGroup(viewGroup)

        if (viewGroup != null) {
            addAdViewIfNeeded(viewGroup)
        }
    }

    private fun addAdViewIfNeeded(viewGroup: ViewGroup) {
        // This guard keeps the ad view from being added twice to the same view group.
        if (adViewAdded && flowerAdView.parent == viewGroup) {
            return
        }

        logger.debug { "Adding FlowerAdView to the player view hierarchy." }
        // An Android view can have only one parent, so it is detached from any earlier group
        // before addView.
        if (flowerAdView.parent != null) {
            (flowerAdView.parent as ViewGroup).removeView(flowerAdView)
        }
        // MATCH_PARENT in both directions makes the ad view cover the whole group.
        flowerAdView.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        viewGroup.addView(flowerAdView)
        adViewAdded = true
    }

    private fun removeAdViewIfNeeded() {
        if (!adViewAdded) {
            return
        }

        // The safe cast leaves the flag reset even if the parent is gone or is not a ViewGroup.
        val parent = flowerAdView.parent as? ViewGroup
        parent?.removeView(flowerAdView)
        adViewAdded = false
    }

    override fun setSurface(surface: Surface?) {
        bitmovinPlayer.setSurface(surface)
    }

    override fun setSurface(surfaceHolder: SurfaceHolder?) {
        bitmovinPlayer.setSurface(surfaceHolder)
    }

    override fun castStop() {
        bitmovinPlayer.castStop()
    }

    override fun castVideo() {
        bitmovinPlayer.castVideo()
    }

    /**
     * Overloads without an adConfig reach handleMediaItemWithAds with adConfig null, so they log a
     * warning and load the content unchanged.
     */
    override fun load(playlistConfig: PlaylistConfig) {
        handleMediaItemWithAds(config = playlistConfig)
    }

    /**
     * FlowerBitmovinPlayer Load Method
     * @param playlistConfig PlaylistConfig
     * @param adConfig FlowerAdConfig for ad insertion
     */
    fun load(
        playlistConfig: PlaylistConfig,
        adConfig: FlowerAdConfig,
    ) = handleMediaItemWithAds(config = playlistConfig, adConfig = adConfig)

    override fun load(source: Source) {
        handleMediaItemWithAds(source = source)
    }

    /**
     * FlowerBitmovinPlayer Load Method
     * @param source Source
     * @param adConfig FlowerAdConfig for ad insertion
     */
    fun load(
        source: Source,
        adConfig: FlowerAdConfig,
    ) = handleMediaItemWithAds(source = source, adConfig = adConfig)

    override fun load(sourceConfig: SourceConfig) {
        handleMediaItemWithAds(sourceConfig = sourceConfig)
    }

    /**
     * FlowerBitmovinPlayer Load Method
     * @param sourceConfig SourceConfig
     * @param adConfig FlowerAdConfig for ad insertion
     */
    fun load(
        sourceConfig: SourceConfig,
        adConfig: FlowerAdConfig,
    ) = handleMediaItemWithAds(sourceConfig = sourceConfig, adConfig = adConfig)

    /**
     * Unloading affects only the wrapped player; the ads manager and preroll state are left as
     * they are.
     */
    override fun unload() {
        bitmovinPlayer.unload()
    }

    /**
     * Every getter from here on reads the wrapped player directly, so during an ad they report
     * whatever the wrapped player is doing.
     */
    override fun getAudio(): AudioTrack? = bitmovinPlayer.audio

    override fun getAudioQuality(): AudioQuality = bitmovinPlayer.audioQuality

    override fun getAvailableAudio(): List<AudioTrack> = bitmovinPlayer.availableAudio

    override fun getAvailableAudioQualities(): List<AudioQuality> = bitmovinPlayer.availableAudioQualities

    override fun getAvailableSubtitles(): List<SubtitleTrack> = bitmovinPlayer.availableSubtitles

    override fun getAvailableVideoQualities(): List<VideoQuality> = bitmovinPlayer.availableVideoQualities

    override fun getBuffer(): BufferApi = bitmovinPlayer.buffer

    override fun getConfig(): PlayerConfig = bitmovinPlayer.config

    override fun getCurrentTime(): Double = bitmovinPlayer.currentTime

    @Deprecated("Deprecated in Java")
    override fun getCurrentVideoFrameRate(): Float = bitmovinPlayer.currentVideoFrameRate

    override fun getDroppedVideoFrames(): Int = bitmovinPlayer.droppedVideoFrames

    override fun getDuration(): Double = bitmovinPlayer.duration

    override fun getLowLatency(): LowLatencyApi? = bitmovinPlayer.lowLatency

    override fun getMaxTimeShift(): Double = bitmovinPlayer.maxTimeShift

    override fun getPlaybackAudioData(): AudioQuality = bitmovinPlayer.playbackAudioData

    override fun getPlaybackSpeed(): Float = bitmovinPlayer.playbackSpeed

    override fun getPlaybackTimeOffsetToAbsoluteTime(): Double = bitmovinPlayer.playbackTimeOffsetToAbsoluteTime

    override fun getPlaybackTimeOffsetToRelativeTime(): Double = bitmovinPlayer.playbackTimeOffsetToRelativeTime

    override fun getPlaybackVideoData(): VideoQuality = bitmovinPlayer.playbackVideoData

    override fun getPlaylist(): PlaylistApi? = bitmovinPlayer.playlist

    override fun getSource(): Source? = bitmovinPlayer.source

    override fun getSubtitle(): SubtitleTrack? = bitmovinPlayer.subtitle

    override fun getThumbnail(time: Double): Thumbnail? = bitmovinPlayer.getThumbnail(time)

    override fun getTimeShift(): Double = bitmovinPlayer.timeShift

    override fun getVideoQuality(): VideoQuality = bitmovinPlayer.videoQuality

    override fun getVolume(): Int = bitmovinPlayer.volume

    override fun getVr(): VrApi? = bitmovinPlayer.vr

    override fun isAd(): Boolean = bitmovinPlayer.isAd

    override fun isCastAvailable(): Boolean = bitmovinPlayer.isCastAvailable

    override fun isCasting(): Boolean = bitmovinPlayer.isCasting

    override fun isLive(): Boolean = bitmovinPlayer.isLive

    override fun isMuted(): Boolean = bitmovinPlayer.isMuted

    override fun isPaused(): Boolean = bitmovinPlayer.isPaused

    override fun isPlaying(): Boolean = bitmovinPlayer.isPlaying

    override fun isStalled(): Boolean = bitmovinPlayer.isStalled

    override fun mute() {
        bitmovinPlayer.mute()
    }

    override fun onPause() {
        bitmovinPlayer.onPause()
    }

    override fun onResume() {
        bitmovinPlayer.onResume()
    }

    override fun onStart() {
        bitmovinPlayer.onStart()
    }

    override fun onStop() {
        bitmovinPlayer.onStop()
    }

    /**
     * Unlike play(), pause() ignores the preroll state and goes straight to the wrapped player.
     */
    override fun pause() {
        bitmovinPlayer.pause()
    }

    override fun preload() {
        bitmovinPlayer.preload()
    }

    override fun removeSubtitle(trackId: String) {
        bitmovinPlayer.removeSubtitle(trackId)
    }

    /**
     * scheduleAd, skipAd and isAd act on the wrapped player's own ad API, not on flowerAdView's
     * ads manager.
     */
    override fun scheduleAd(adItem: AdItem) {
        bitmovinPlayer.scheduleAd(adItem)
    }

    override fun seek(time: Double) {
        bitmovinPlayer.seek(time)
    }

    override fun setAudio(trackId: String) {
        bitmovinPlayer.setAudio(trackId)
    }

    override fun setAudioQuality(qualityId: String) {
        bitmovinPlayer.setAudioQuality(qualityId)
    }

    override fun setMaxSelectableVideoBitrate(maxBitrate: Int) {
        bitmovinPlayer.setMaxSelectableVideoBitrate(maxBitrate)
    }

    override fun setPlaybackSpeed(speed: Float) {
        bitmovinPlayer.setPlaybackSpeed(speed)
    }

    override fun setSubtitle(trackId: String?) {
        bitmovinPlayer.setSubtitle(trackId)
    }

    override fun setVideoQuality(qualityId: String) {
        bitmovinPlayer.setVideoQuality(qualityId)
    }

    override fun setVolume(volume: Int) {
        bitmovinPlayer.setVolume(volume)
    }

    override fun skipAd() {
        bitmovinPlayer.skipAd()
    }

    override fun timeShift(targetTime: Double) {
        bitmovinPlayer.timeShift(targetTime)
    }

    override fun unmute() {
        bitmovinPlayer.unmute()
    }

    private fun load(
        config: PlaylistConfig?,
        source: Source?,
        sourceConfig: SourceConfig?,
    ) {
        // Priority is playlist config, then source, then source config; the public loads pass
        // exactly one, and if all three were null the final !! would throw.
        if (config != null) {
            bitmovinPlayer.load(config)
        } else if (source != null) {
            bitmovinPlayer.load(source)
        } else {
            bitmovinPlayer.load(sourceConfig!!)
        }
    }

    private fun getActiveSource(playList: PlaylistApi): Source? =
        with(playList) {
            sources.firstOrNull { it.isActive }
        }

    /**
     * Exactly one of config, source and sourceConfig is expected to be non-null; adConfig decides
     * whether and how ads are inserted.
     */
    private fun handleMediaItemWithAds(
        config: PlaylistConfig? = null,
        source: Source? = null,
        sourceConfig: SourceConfig? = null,
        adConfig: FlowerAdConfig? = null,
    ) {
        if (adConfig == null) {
            logger.warn { "Flower player will play without ad insertion since adConfig was not properly set." }
            this@FlowerBitmovinPlayer.load(config, source, sourceConfig)
            return
        }

        // The content URL is taken from sourceConfig first, then from source, then from the active
        // playlist source; only the last step ends in !!, so an empty result there throws.
        val mediaUrl = sourceConfig?.url ?: source?.config?.url ?: config?.sources?.first { it.isActive }?.config?.url!!
        // Set below to the step that loads content once the preroll ends; it stays a no-op for a
        // linear TV load without a preroll tag.
        var onPrerollCompleted: () -> Unit = { }
        val prerollEventListener =
            object : FlowerAdsManagerListener {
                // If play() already came, the ad starts now and prerollPrepared returns to null;
                // otherwise it becomes true and the next play() starts the ad.
                override fun onPrepare(index: Int) {
                    logger.info { "Preroll is prepared." }
                    if (playWhenReadyFlag) {
                        prerollPrepared = null
                        flowerAdView.adsManager.play()
                    } else {
                        prerollPrepared = true
                    }
                }

                override fun onCompleted() {
                    logger.info { "Preroll is completed." }
                    // The listener removes itself first, so later ad breaks from the same ads
                    // manager do not run the preroll completion logic again.
                    flowerAdView.adsManager.removeListener(this)
                    onPrerollCompleted()
                    // Content playback is posted to the main thread after the content load posted
                    // by onPrerollCompleted, so play follows load.
                    if (playWhenReadyFlag) {
                        prerollPrepared = null
                        playWhenReadyFlag = false
                        CoroutineScope(Dispatchers.Main).launch {
                            bitmovinPlayer.play()
                        }
                    } else {
                        // With no play() received yet, the state becomes true, so the next play()
                        // calls adsManager.play() instead of the wrapped player.
                        prerollPrepared = true
                    }
                }
            }

        when (adConfig) {
            is FlowerLinearTvAdConfig -> {
                // A non-null value means an earlier channel was set up, so the ads manager is
                // stopped before switching.
                if (changedChannelUrl != null) {
                    flowerAdView.adsManager.stop()
                }
                // the hook hands the wrapped player to the ads manager
                changedChannelUrl =
                    flowerAdView.adsManager.changeChannelUrl(
                        mediaUrl,
                        adConfig.adTagUrl,
                        adConfig.channelId,
                        adConfig.extraParams ?: emptyMap(),
                        { bitmovinPlayer },
                        adConfig.adTagHeaders ?: emptyMap(),
                        adConfig.channelStreamHeaders ?: emptyMap(),
                        null,
                    )
                // The content actually played is the URL returned by changeChannelUrl, not
                // mediaUrl itself.
                val bitmovinSrcConfig = SourceConfig.fromUrl(changedChannelUrl!!)
                val flowerCTVSource = Source(bitmovinSrcConfig)
                // With a preroll tag, the channel source is loaded only after the preroll
                // completes; prerollPrepared set to false makes play() wait for onPrepare.
                if (adConfig.prerollAdTagUrl != null) {
                    prerollPrepared = false
                    onPrerollCompleted = {
                        CoroutineScope(Dispatchers.Main).launch {
                            bitmovinPlayer.load(PlaylistConfig(listOf(flowerCTVSource)))
                        }
                    }
                    flowerAdView.adsManager.addListener(prerollEventListener)
                    (flowerAdView.adsManager as FlowerAdsManagerImpl).requestAdImpl(
                        adConfig.prerollAdTagUrl,
                        adConfig.extraParams ?: emptyMap(),
                        adConfig.adTagHeaders ?: emptyMap(),
                        adConfig.channelId,
                        BitmovinPlayerHook(this@FlowerBitmovinPlayer, 1),
                    )
                } else {
                    // No preroll: play() goes straight to the wrapped player, and the source
                    // starts a new playlist when none exists, otherwise it is appended.
                    prerollPrepared = null
                    if (bitmovinPlayer.playlist.sources.isEmpty()) {
                        bitmovinPlayer.load(PlaylistConfig(listOf(flowerCTVSource)))
                    } else {
                        bitmovinPlayer.playlist.add(flowerCTVSource)
                    }
                }
            }
            is FlowerVodAdConfig -> {
                // Both durations are in milliseconds with a 5000 ms default; they are also passed
                // to requestVodAdImpl below.
                val minPrepareDuration = adConfig.minPrepareDuration ?: 5000L

                val rewindDuration = adConfig.rewindDuration ?: 5000L

                midrollEventListener?.let { flowerAdView.adsManager.removeListener(it) }
                midrollEventListener = null
                // A VOD load always starts in the preroll-pending state, so the first play() waits
                // for the preroll.
                prerollPrepared = false
                // Runs after the preroll: it registers the midroll listener and then loads the
                // content from its start.
                onPrerollCompleted = {
                    var currentPosition: Long = 0
                    var midrollPrepared = false

                    flowerAdView.adsManager.addListener(
                        object : FlowerAdsManagerListener {
                            override fun onPrepare(index: Int) {
                                logger.info { "Midroll is prepared." }
                                midrollPrepared = true

                                // The ad is started only after minPrepareDuration; the position is
                                // read on the main thread at that moment, e.g. a currentTime of
                                // 62.5 s becomes 62500 ms.
                                CoroutineScope(Dispatchers.Default).launch {
                                    delay(minPrepareDuration)

                                    currentPosition = withContext(Dispatchers.Main) {
                                        bitmovinPlayer.currentTime.times(1000L).toLong()
                                    }

                                    flowerAdView.adsManager.play()
                                }
                            }

                            override fun onCompleted() {
                                logger.info { "Midroll is completed." }
                                // Only a midroll that went through onPrepare triggers a reload,
                                // and the flag is reset so one completion reloads once.
                                if (midrollPrepared) {
                                    midrollPrepared = false
                                    CoroutineScope(Dispatchers.Main).launch {
                                        val bitmovinSrcConfig = SourceConfig.fromUrl(mediaUrl)
                                        // resume slightly before the position where the midroll started
                                        bitmovinSrcConfig.options.startOffset =
                                            max(currentPosition - rewindDuration, 0L) / 1000.0
                                        val flowerVODsource = Source(bitmovinSrcConfig)

                                        // The source starts a new playlist if the wrapped player
                                        // has none, otherwise it is appended to the current one.
                                        if (bitmovinPlayer.playlist.sources.isEmpty()) {
                                            bitmovinPlayer.load(PlaylistConfig(listOf(flowerVODsource)))
                                        } else {
                                            bitmovinPlayer.playlist.add(flowerVODsource)
                                        }
                                    }
                                }
                            }
                        }.also { midrollEventListener = it },
                    )

                    CoroutineScope(Dispatchers.Main).launch {
                        val flowerVODsource = Source(SourceConfig.fromUrl(mediaUrl))
                        bitmovinPlayer.load(PlaylistConfig(listOf(flowerVODsource)))
                    }
                }

                // The preroll listener is registered before the request, so onPrepare and
                // onCompleted from this request reach it.
                flowerAdView.adsManager.addListener(prerollEventListener)
                (flowerAdView.adsManager as FlowerAdsManagerImpl).requestVodAdImpl(
                    adConfig.adTagUrl,
                    adConfig.contentId,
                    adConfig.contentDuration,
                    adConfig.extraParams ?: emptyMap(),
                    BitmovinPlayerHook(this@FlowerBitmovinPlayer, 2),
                    null,
                    adConfig.adTagHeaders ?: emptyMap(),
                    mediaUrl.toString(),
                    adConfig.requestTimeout,
                    minPrepareDuration,
                    rewindDuration,
                )
            }
        }
    }
}
