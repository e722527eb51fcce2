/*
 * Wraps an ExoPlayer and implements ExoPlayer by forwarding almost every call to it, while
 * inserting ads around content set through the single-item setMediaItem overloads.
 * handleMediaItemWithAds resolves an ad configuration (the call's argument first, then the one
 * stored by setAdConfig). For linear TV it swaps the content URL for the one returned by the ads
 * manager's changeChannelUrl and may request a preroll; for VOD it requests ads for the content
 * and holds back setting the item until the preroll completes. While a preroll is pending,
 * prerollPrepared, prepareFlag and playWhenReadyFlag hold back prepare and play calls, which a
 * main-thread coroutine replays after the preroll's onCompleted. A FlowerAdView is inserted next
 * to the video surface or texture view when one is set and removed on release, and stop resets the
 * ad state.
 */
package tv.anypoint.flower.android.sdk.api

import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters as TrackSelectionParameters2
import com.google.android.exoplayer2.trackselection.TrackSelector as TrackSelector2

import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.PriorityTaskManager as PriorityTaskManager2
import com.google.android.exoplayer2.util.Size as SurfaceSize

import com.google.android.exoplayer2.video.VideoFrameMetadataListener as VideoFrameMetadataListener2
import com.google.android.exoplayer2.video.VideoSize as VideoSize2

import com.google.android.exoplayer2.video.spherical.CameraMotionListener as CameraMotionListener2

import com.google.android.exoplayer2.Player.Commands as AvailableCommands
import com.google.android.exoplayer2.ExoPlayer.AudioComponent
import com.google.android.exoplayer2.ExoPlayer.AudioOffloadListener
import com.google.android.exoplayer2.MediaItem.ClippingConfiguration.Builder as ClippingConfigurationBuilder
import com.google.android.exoplayer2.MediaItem.ClippingProperties as ClippingProperties2
import com.google.android.exoplayer2.ExoPlayer.DeviceComponent
import com.google.android.exoplayer2.DeviceInfo as DeviceInfo2
import com.google.android.exoplayer2.MediaItem.DrmConfiguration as DrmConfiguration2
import com.google.android.exoplayer2.MediaItem.DrmConfiguration.Builder as DrmConfigurationBuilder
import com.google.android.exoplayer2.Format as Format2
import com.google.android.exoplayer2.MediaItem.LiveConfiguration as LiveConfiguration2
import com.google.android.exoplayer2.MediaItem.LocalConfiguration as LocalConfiguration2
import com.google.android.exoplayer2.MediaItem as MediaItem2
import com.google.android.exoplayer2.MediaMetadata as MediaMetadata2
import com.google.android.exoplayer2.PlayerMessage.Target as MessageHandler
import com.google.android.exoplayer2.PlaybackParameters as PlaybackParameters2
import com.google.android.exoplayer2.Player.Listener as PlayerListener
import com.google.android.exoplayer2.PlayerMessage as PlayerMessage2
import com.google.android.exoplayer2.Renderer as Renderer2
import com.google.android.exoplayer2.MediaItem.RequestMetadata as RequestMetadata2
import com.google.android.exoplayer2.SeekParameters as SeekParameters2
import com.google.android.exoplayer2.ExoPlayer.TextComponent
import com.google.android.exoplayer2.Timeline as Timeline2
import com.google.android.exoplayer2.Tracks as Tracks2
import com.google.android.exoplayer2.ExoPlayer.VideoComponent

import com.google.android.exoplayer2.audio.AudioAttributes as AudioAttributes2
import com.google.android.exoplayer2.audio.AuxEffectInfo as AuxEffectInfo2

import com.google.android.exoplayer2.decoder.DecoderCounters as DecoderCounters2

import com.google.android.exoplayer2.analytics.AnalyticsListener as AnalyticsListener2
import com.google.android.exoplayer2.analytics.AnalyticsCollector as PlayerEventListener

import com.google.android.exoplayer2.text.CueGroup as CueGroup2

import com.google.android.exoplayer2.source.MediaSource as MediaSource2
import com.google.android.exoplayer2.source.ShuffleOrder as ShuffleOrder2
import com.google.android.exoplayer2.source.TrackGroupArray as TimelineWindow

import android.content.Context
import android.media.AudioDeviceInfo
import android.net.Uri
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.common.collect.ImmutableList

import java.util.Collections

import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import tv.anypoint.flower.sdk.core.ads.FlowerAdsManagerImpl
import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener
import tv.anypoint.flower.sdk.core.util.FLogging

/**
 * Used to dynamically insert ads into playback stream.
 * Simply wrap an ExoPlayer2 instance at hand.
 *
 * @param exoPlayer This player will be driving ad-supplemented playback.
 *
 */
open class FlowerExoPlayer2(internal val exoPlayer: ExoPlayer, context: Context): ExoPlayer {

    /**
     * Each of the three static accessors returns the same wrapped exoPlayer, typed as Any; they
     * differ only in name and add no behaviour of their own.
     */
    companion object : FLogging("FlowerExoPlayer2") {
        // The wrapped player, as the ad SDK's player hooks (ExoPlayerHook) hand it out.
        @JvmStatic fun exoPlayerLabel(player: FlowerExoPlayer2): Any = player.exoPlayer
        @JvmStatic fun exoPlayerOf(player: FlowerExoPlayer2): Any = player.exoPlayer
        @JvmStatic fun exoPlayerRef(player: FlowerExoPlayer2): Any = player.exoPlayer
    }

    /**
     * Created from the constructor's context and kept for the player's lifetime. Every ad call in
     * this class goes through its adsManager, and the view itself is attached next to the video
     * view by addAdViewIfNeeded.
     */
    internal val flowerAdView = FlowerAdView(context)

    /**
     * Ad configuration used by setMediaItem calls that pass none; an explicit config argument
     * takes precedence over it. Only setAdConfig writes it and stop clears it, so after stop,
     * content plays without ads until a config is set or passed again.
     */
    private var adConfig: FlowerAdConfig? = null
    /**
     * Holds the URL returned by changeChannelUrl for the current linear TV session. A non-null
     * value tells the next linear TV setMediaItem to stop the running ad session before switching;
     * stop and release set it back to null.
     */
    private var changedChannelUrl: String? = null
    /**
     * Guards addAdViewIfNeeded so the ad view is inserted at most once until removeAdViewIfNeeded
     * clears it again.
     */
    private var adViewAdded = false
    /**
     * The midroll rewind listener of the current VOD session, replaced when a new one starts.
     */
    private var midrollListener: FlowerAdsManagerListener? = null

    /**
     * Records a play request made while a preroll is pending or has just been started by play. The
     * main-thread block run after the preroll replays it with exoPlayer.play and then resets it to
     * false.
     */
    internal var playWhenReadyFlag = false
        set(value) {
            logger.debug { "Setting playWhenReadyFlag - $value" }
            field = value
        }

    /**
     * Records a prepare call made while prerollPrepared is false. It is replayed with
     * exoPlayer.prepare after the preroll completes, in the same block and before any deferred
     * play, then reset to false.
     */
    internal var prepareFlag = false
        set(value) {
            logger.debug { "Setting prepareFlag - $value" }
            field = value
        }

    /*
     * If value is null it means there is no ad configured
     * else it means ad has been set, if value is true preroll is prepared,
     * else schedule preroll to be played whenever user decides to play the content
     */
    internal var prerollPrepared: Boolean? = null
        set(value) {
            logger.debug { "Setting prerollPrepared - $value" }
            field = value
        }

    @Deprecated("Deprecated in Java")
    override fun addMediaItem(index: Int, mediaItem: MediaItem2) {
        // The add overloads, here and below, are not gated by ads: items join the wrapped player's
        // playlist directly, after whatever content is already set.
        exoPlayer.addMediaItem(index, mediaItem)
    }

    @Deprecated("Deprecated in Java")
    override fun addMediaItems(index: Int, mediaItems: List<MediaItem2>) {
        exoPlayer.addMediaItems(index, mediaItems)
    }

    @Deprecated("Deprecated in Java")
    override fun addMediaSource(index: Int, mediaSource: MediaSource2) {
        exoPlayer.addMediaSource(index, mediaSource)
    }

    @Deprecated("Deprecated in Java")
    override fun addMediaSources(index: Int, mediaSources: List<MediaSource2>) {
        exoPlayer.addMediaSources(index, mediaSources)
    }

    @Deprecated("Deprecated in Java")
    override fun clearVideoSurface() {
        exoPlayer.clearVideoSurface()
    }

    @Deprecated("Deprecated in Java")
    override fun decreaseDeviceVolume() {
        exoPlayer.decreaseDeviceVolume()
    }

    @Deprecated("Deprecated in Java")
    override fun getPlayerError(): ExoPlaybackException? {
        return exoPlayer.playerError
    }

    @Deprecated("Deprecated in Java")
    override fun increaseDeviceVolume() {
        exoPlayer.increaseDeviceVolume()
    }

    @Deprecated("Deprecated in Java")
    override fun prepare(mediaSource: MediaSource2) {
        // Prepares the wrapped player at once with the given source, without the preroll check
        // that prepare() applies.
        exoPlayer.prepare(mediaSource)
    }

    @Deprecated("Deprecated in Java")
    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        exoPlayer.seekTo(mediaItemIndex, positionMs)
    }

    @Deprecated("Deprecated in Java")
    override fun seekToDefaultPosition() {
        exoPlayer.seekToDefaultPosition()
    }

    @Deprecated("Deprecated in Java")
    override fun setDeviceMuted(muted: Boolean) {
        exoPlayer.setDeviceMuted(muted)
    }

    @Deprecated("Deprecated in Java")
    override fun setDeviceVolume(volume: Int) {
        exoPlayer.setDeviceVolume(volume)
    }

    @Deprecated("Deprecated in Java")
    override fun setMediaItem(mediaItem: MediaItem2) {
        // This deprecated single-item overload goes through ad handling with neither a reset flag
        // nor a start position, so the wrapped player's plain setMediaItem is used in the end.
        handleMediaItemWithAds(mediaItem)
    }

    @Deprecated("Deprecated in Java")
    override fun setMediaItems(mediaItems: List<MediaItem2>) {
        // The list-based setMediaItems overloads go straight to the wrapped player, so items set
        // through them get no ad insertion; only the single-item setMediaItem overloads do.
        exoPlayer.setMediaItems(mediaItems)
    }

    @Deprecated("Deprecated in Java")
    override fun setMediaSource(mediaSource: MediaSource2) {
        // Media sources carry no ad handling either; they are forwarded to the wrapped player as
        // given.
        exoPlayer.setMediaSource(mediaSource)
    }

    @Deprecated("Deprecated in Java")
    override fun setMediaSources(mediaSources: List<MediaSource2>) {
        exoPlayer.setMediaSources(mediaSources)
    }

    override fun addMediaItem(mediaItem: MediaItem2) {
        exoPlayer.addMediaItem(mediaItem)
    }

    override fun addMediaItems(mediaItems: List<MediaItem2>) {
        exoPlayer.addMediaItems(mediaItems)
    }

    override fun addMediaSource(mediaSource: MediaSource2) {
        exoPlayer.addMediaSource(mediaSource)
    }

    override fun addMediaSources(mediaSources: List<MediaSource2>) {
        exoPlayer.addMediaSources(mediaSources)
    }

    override fun clearVideoSurface(surface: Surface?) {
        exoPlayer.clearVideoSurface(surface)
    }

    override fun decreaseDeviceVolume(flags: Int) {
        exoPlayer.decreaseDeviceVolume(flags)
    }

    override fun increaseDeviceVolume(flags: Int) {
        exoPlayer.increaseDeviceVolume(flags)
    }

    override fun prepare(mediaSource: MediaSource2, resetPosition: Boolean, resetState: Boolean) {
        // Like the deprecated form, this prepares immediately and ignores the preroll state.
        exoPlayer.prepare(mediaSource, resetPosition, resetState)
    }

    override fun seekTo(positionMs: Long) {
        exoPlayer.seekTo(positionMs)
    }

    override fun seekToDefaultPosition(mediaItemIndex: Int) {
        exoPlayer.seekToDefaultPosition(mediaItemIndex)
    }

    override fun setDeviceMuted(muted: Boolean, flags: Int) {
        exoPlayer.setDeviceMuted(muted, flags)
    }

    override fun setDeviceVolume(volume: Int, flags: Int) {
        exoPlayer.setDeviceVolume(volume, flags)
    }

    override fun setMediaItem(mediaItem: MediaItem2, resetPosition: Boolean) {
        // resetPosition arrives non-null, so when the content is finally set, the internal
        // setMediaItem picks exoPlayer.setMediaItem(item, resetPosition).
        handleMediaItemWithAds(mediaItem, resetPosition)
    }

    override fun setMediaItems(mediaItems: List<MediaItem2>, startIndex: Int, startPositionMs: Long) {
        exoPlayer.setMediaItems(mediaItems, startIndex, startPositionMs)
    }

    override fun setMediaSource(mediaSource: MediaSource2, startPositionMs: Long) {
        exoPlayer.setMediaSource(mediaSource, startPositionMs)
    }

    override fun setMediaSources(mediaSources: List<MediaSource2>, startWindowIndex: Int, startPositionMs: Long) {
        exoPlayer.setMediaSources(mediaSources, startWindowIndex, startPositionMs)
    }

    override fun prepare() {
        logger.debug { "prepare()" }

        // A null value means no preroll is involved and true means the preroll ad is ready; both
        // prepare the wrapped player at once, with whatever item it holds at that moment. False
        // means a preroll was requested but is not prepared yet, so the call is only recorded in
        // prepareFlag for later replay.
        if(prerollPrepared == null) exoPlayer.prepare()
        else if (prerollPrepared == true) exoPlayer.prepare()
        else prepareFlag = true
    }

    override fun setMediaItem(mediaItem: MediaItem2, startPositionMs: Long) {
        // The named argument keeps resetPosition null so the start position reaches the wrapped
        // player: setMediaItem(item, 3000L) ends in exoPlayer.setMediaItem(item, 3000L).
        handleMediaItemWithAds(mediaItem, startPositionMs = startPositionMs)
    }

    override fun setMediaItems(mediaItems: List<MediaItem2>, resetPosition: Boolean) {
        exoPlayer.setMediaItems(mediaItems, resetPosition)
    }

    override fun setMediaSource(mediaSource: MediaSource2, resetPosition: Boolean) {
        exoPlayer.setMediaSource(mediaSource, resetPosition)
    }

    override fun setMediaSources(mediaSources: List<MediaSource2>, resetPosition: Boolean) {
        exoPlayer.setMediaSources(mediaSources, resetPosition)
    }

    fun setMediaItem(mediaItem: MediaItem2, adConfig: FlowerAdConfig) {
        // The overloads that take a FlowerAdConfig use it for this call only. It is not stored, so
        // a later call without a config still falls back to the one from setAdConfig.
        handleMediaItemWithAds(mediaItem, config = adConfig)
    }

    fun setMediaItem(mediaItem: MediaItem2, resetPosition: Boolean, adConfig: FlowerAdConfig) {
        handleMediaItemWithAds(mediaItem, resetPosition, config = adConfig)
    }

    fun setMediaItem(mediaItem: MediaItem2, startPositionMs: Long, adConfig: FlowerAdConfig) {
        handleMediaItemWithAds(mediaItem, startPositionMs = startPositionMs, config = adConfig)
    }

    internal fun setMediaItem(mediaItem: MediaItem2, resetPosition: Boolean?, startPositionMs: Long?) {
        // Picks the wrapped player's overload. A non-null resetPosition wins, then a non-null
        // startPositionMs, else the plain form. Each caller in this class passes at most one of
        // the two, so only one branch ever carries a value.
        logger.debug { "setMediaItem() - mediaItem: ${mediaItem.localConfiguration?.uri}, resetPosition: $resetPosition, startPositionMs: $startPositionMs" }

        if(resetPosition != null) {
            exoPlayer.setMediaItem(mediaItem, resetPosition)
        } else if(startPositionMs != null) {
            exoPlayer.setMediaItem(mediaItem, startPositionMs)
        } else {
            exoPlayer.setMediaItem(mediaItem)
        }
    }

    private fun handleMediaItemWithAds(mediaItem: MediaItem2, resetPosition: Boolean? = null, startPositionMs: Long? = null,
                                       config: FlowerAdConfig? = null) {
        (config ?: adConfig)?.let {
            // Re-derives the let receiver: config if given, else the stored adConfig, which the
            // let has already found non-null.
            val adConfigResolved = config ?: adConfig!!
            // Only items with a local configuration carry a URI; items without one skip ad
            // insertion in the else branch below.
            val uri = mediaItem.localConfiguration?.uri
            if(uri != null) {
                // Runs once the preroll has finished
                var onPrerollEnd: () -> Unit = {}
                // The listener reads onPrerollEnd through the captured variable, so it runs the
                // lambda assigned later in each branch. onPrepare marks the preroll ready for play
                // and setPlayWhenReady. onCompleted clears prerollPrepared so later play and
                // prepare calls pass straight through, then runs onPrerollEnd.
                val prerollEventListener = object : FlowerAdsManagerListener {
                    override fun onPrepare(index: Int) {
                        prerollPrepared = true
                    }

                    override fun onCompleted() {
                        // Removing itself inside its own callback stops the listener from running
                        // onPrerollEnd again on a later completion, such as a midroll's.
                        flowerAdView.adsManager.removeListener(this)
                        prerollPrepared = null
                        onPrerollEnd()
                    }
                }

                when(adConfigResolved) {
                    is FlowerLinearTvAdConfig -> {
                        // A non-null changedChannelUrl means an earlier channel session is still
                        // active, so it is stopped before a new one is opened.
                        changedChannelUrl?.let { flowerAdView.adsManager.stop() }
                        // changeChannelUrl receives the content URI, the ad tag, the channel id
                        // and the headers, plus a lambda that yields the wrapped player. It
                        // returns the URL the channel item below is built from. Null extra
                        // parameters and headers become empty maps.
                        changedChannelUrl = flowerAdView.adsManager.changeChannelUrl(
                            uri.toString(),
                            adConfigResolved.adTagUrl,
                            adConfigResolved.channelId,
                            adConfigResolved.extraParams ?: emptyMap(),
                            { exoPlayer },
                            adConfigResolved.adTagHeaders ?: emptyMap(),
                            adConfigResolved.channelStreamHeaders ?: emptyMap(),
                            null
                        )
                        // Media item for the changed channel url, without clipping, drm or live
                        // settings, and with empty metadata. Without a url it has no local
                        // configuration.
                        val newMediaItem = MediaItem2.Builder()
                            .setUri(changedChannelUrl?.let { url -> Uri.parse(url) })
                            .build()
                        // A preroll tag switches to the deferred path: prerollPrepared becomes
                        // false, so prepare and play are recorded instead of forwarded, and
                        // onPrerollEnd sets the channel item once the preroll completes.
                        if (adConfigResolved.prerollAdTagUrl != null) {
                            prerollPrepared = false
                            onPrerollEnd = {
                                CoroutineScope(Dispatchers.Main).launch {
                                    setMediaItem(newMediaItem, resetPosition, startPositionMs)
                                    if (prepareFlag) exoPlayer.prepare()
                                    if (playWhenReadyFlag) exoPlayer.play()
                                    prepareFlag = false
                                    // Both flags are cleared after use, so a later preroll session
                                    // starts without requests left over from this one.
                                    playWhenReadyFlag = false
                                }
                            }
                            // Registered before the request so that callbacks raised during the
                            // request are seen. requestAdImpl is called on the
                            // FlowerAdsManagerImpl type, so adsManager must be that
                            // implementation, or the cast throws ClassCastException.
                            flowerAdView.adsManager.addListener(prerollEventListener)
                            (flowerAdView.adsManager as FlowerAdsManagerImpl).requestAdImpl(
                                adConfigResolved.prerollAdTagUrl,
                                adConfigResolved.extraParams ?: emptyMap(),
                                adConfigResolved.adTagHeaders ?: emptyMap(),
                                adConfigResolved.channelId,
                                ExoPlayerHook(this@FlowerExoPlayer2, 1)
                            )
                        } else {
                            // With no preroll tag, the channel item is set immediately and
                            // prerollPrepared is cleared so play and prepare go straight to exoPlayer.
                            prerollPrepared = null
                            // As in the no-ad path, the caller's reset flag or start position
                            // picks the wrapped player's overload.
                            setMediaItem(newMediaItem, resetPosition, startPositionMs)
                        }
                    }
                    is FlowerVodAdConfig -> {
                        // Both durations default to 5000 ms when unset. They are passed to
                        // requestVodAdImpl and also used by the midroll listener below.
                        val minRewindOffsetMs = adConfigResolved.minPrepareDuration ?: 5000L
                        val initialRewindOffsetMs = adConfigResolved.rewindDuration ?: 5000L
                        // The VOD path has no preroll-tag check: prepare and play are always held
                        // until the preroll listener's onCompleted runs onPrerollEnd.
                        prerollPrepared = false
                        // Unlike linear TV, VOD keeps the caller's media item. onPrerollEnd first
                        // swaps the midroll listener, then sets the item and replays deferred
                        // calls.
                        onPrerollEnd = {
                            var resumePositionMs = 0L
                            var midrollStarted = false
                            midrollListener?.let { old -> flowerAdView.adsManager.removeListener(old) }
                            val listener = object : FlowerAdsManagerListener {
                                override fun onPrepare(index: Int) {
                                    // Remember the content position, stepped back by the rewind duration
                                    midrollStarted = true
                                    // Taking the max with 0 keeps the position non-negative when
                                    // the ad starts earlier than the rewind duration into the
                                    // content.
                                    resumePositionMs = max(0L, exoPlayer.currentPosition - initialRewindOffsetMs)
                                }

                                override fun onCompleted() {
                                    // The flag limits the seek to completions that follow an
                                    // onPrepare seen by this listener; clearing it makes each
                                    // prepare yield at most one seek.
                                    if (!midrollStarted) return
                                    midrollStarted = false
                                    // With the defaults, a midroll at 62000 ms stores 57000 and
                                    // seeks there afterwards. One at 8000 ms stores 3000, which is
                                    // below 5000, so playback is left where it is.
                                    if (resumePositionMs >= minRewindOffsetMs) exoPlayer.seekTo(resumePositionMs)
                                }
                            }
                            midrollListener = listener
                            flowerAdView.adsManager.addListener(listener)
                            CoroutineScope(Dispatchers.Main).launch {
                                // Same ordered replay as in the linear TV branch, but with the
                                // original item and the caller's reset flag or start position.
                                setMediaItem(mediaItem, resetPosition, startPositionMs)
                                if (prepareFlag) exoPlayer.prepare()
                                if (playWhenReadyFlag) exoPlayer.play()
                                prepareFlag = false
                                playWhenReadyFlag = false
                            }
                        }
                        // Registered before requestVodAdImpl for the same reason as in the linear
                        // TV branch, and the same cast requirement applies. The content URI and
                        // both durations travel with the request; null extra parameters and
                        // headers become empty maps.
                        flowerAdView.adsManager.addListener(prerollEventListener)
                        (flowerAdView.adsManager as FlowerAdsManagerImpl).requestVodAdImpl(
                            adConfigResolved.adTagUrl,
                            adConfigResolved.contentId,
                            adConfigResolved.contentDuration,
                            adConfigResolved.extraParams ?: emptyMap(),
                            ExoPlayerHook(this@FlowerExoPlayer2, 2),
                            null,
                            adConfigResolved.adTagHeaders ?: emptyMap(),
                            uri.toString(),
                            adConfigResolved.requestTimeout,
                            minRewindOffsetMs,
                            initialRewindOffsetMs
                        )
                    }
                }
            } else {
                // An item without a local URI plays as given, even though an ad configuration
                // exists.
                logger.warn { "Flower player will play without ad insertion since mediaItem uri is null" }
                setMediaItem(mediaItem, resetPosition, startPositionMs)
            }
        } ?: run {
            // Reached when neither an argument nor a stored config is present.
            logger.warn { "Flower player will play without ad insertion since adConfig was not properly set." }
            setMediaItem(mediaItem, resetPosition, startPositionMs)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun getPlayWhenReady(): Boolean = exoPlayer.playWhenReady

    @Deprecated("Deprecated in Java")
    override fun setPlayWhenReady(playWhenReadyFlag: Boolean) {
        logger.debug { "setPlayWhenReady($playWhenReadyFlag)" }

        // False goes straight to the wrapped player whatever the preroll state. True follows the
        // same three cases as play(): pass through when no preroll is involved, start the ready
        // preroll and play the content afterwards, or only record the request while the preroll is
        // still being prepared.
        if(!playWhenReadyFlag) exoPlayer.playWhenReady = false
        else if(prerollPrepared == null) exoPlayer.playWhenReady = true
        else if (prerollPrepared == true) {
            // Clearing prerollPrepared first makes later play or prepare calls during the preroll
            // go straight to the wrapped player.
            prerollPrepared = null
            // The explicit this is needed because the parameter has the same name as the field.
            this.playWhenReadyFlag = true
            flowerAdView.adsManager.play()
        }
        else this.playWhenReadyFlag = true
    }

    fun addAdListener(listener: FlowerAdsManagerListener) {
        // Registers with the ads manager, not the wrapped player. These listeners share the
        // manager with the internal preroll and midroll listeners; addListener below is the
        // counterpart for player events.
        flowerAdView.adsManager.addListener(listener)
    }

    override fun addAnalyticsListener(listener: AnalyticsListener2) = exoPlayer.addAnalyticsListener(listener)

    override fun addAudioOffloadListener(listener: AudioOffloadListener) = exoPlayer.addAudioOffloadListener(listener)

    /**
     * Player listeners are attached to the wrapped player and receive its events directly.
     */
    override fun addListener(listener: PlayerListener) = exoPlayer.addListener(listener)

    override fun canAdvertiseSession(): Boolean = exoPlayer.canAdvertiseSession()

    override fun clearAuxEffectInfo() = exoPlayer.clearAuxEffectInfo()

    override fun clearCameraMotionListener(listener: CameraMotionListener2) = exoPlayer.clearCameraMotionListener(listener)


    override fun clearMediaItems() = exoPlayer.clearMediaItems()

    override fun clearVideoFrameMetadataListener(listener: VideoFrameMetadataListener2) = exoPlayer.clearVideoFrameMetadataListener(listener)

    override fun clearVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) = exoPlayer.clearVideoSurfaceHolder(surfaceHolder)

    override fun clearVideoSurfaceView(surfaceView: SurfaceView?) = exoPlayer.clearVideoSurfaceView(surfaceView)

    override fun clearVideoTextureView(textureView: TextureView?) = exoPlayer.clearVideoTextureView(textureView)

    override fun createMessage(target: MessageHandler): PlayerMessage2 = exoPlayer.createMessage(target)

    override fun experimentalIsSleepingForOffload(): Boolean = exoPlayer.experimentalIsSleepingForOffload()

    override fun experimentalSetOffloadSchedulingEnabled(offloadSchedulingEnabled: Boolean) = exoPlayer.experimentalSetOffloadSchedulingEnabled(offloadSchedulingEnabled)

    override fun getAnalyticsCollector(): PlayerEventListener = exoPlayer.getAnalyticsCollector()

    override fun getApplicationLooper(): Looper = exoPlayer.getApplicationLooper()

    override fun getAudioAttributes(): AudioAttributes2 = exoPlayer.getAudioAttributes()

    override fun getAudioComponent(): AudioComponent? = exoPlayer.getAudioComponent()

    override fun getAudioDecoderCounters(): DecoderCounters2? = exoPlayer.getAudioDecoderCounters()

    override fun getAudioFormat(): Format2? = exoPlayer.getAudioFormat()

    override fun getAudioSessionId(): Int = exoPlayer.getAudioSessionId()

    override fun getAvailableCommands(): AvailableCommands = exoPlayer.getAvailableCommands()

    override fun getBufferedPercentage(): Int = exoPlayer.getBufferedPercentage()

    override fun getBufferedPosition(): Long = exoPlayer.getBufferedPosition()

    override fun getClock(): Clock = exoPlayer.getClock()

    override fun getContentBufferedPosition(): Long = exoPlayer.getContentBufferedPosition()

    override fun getContentDuration(): Long = exoPlayer.getContentDuration()

    override fun getContentPosition(): Long = exoPlayer.getContentPosition()

    override fun getCurrentAdGroupIndex(): Int = exoPlayer.getCurrentAdGroupIndex()

    override fun getCurrentAdIndexInAdGroup(): Int = exoPlayer.getCurrentAdIndexInAdGroup()

    override fun getCurrentCues(): CueGroup2 = exoPlayer.getCurrentCues()

    override fun getCurrentLiveOffset(): Long = exoPlayer.getCurrentLiveOffset()

    override fun getCurrentManifest(): Any? = exoPlayer.getCurrentManifest()

    override fun getCurrentMediaItem(): MediaItem2? = exoPlayer.getCurrentMediaItem()

    override fun getCurrentMediaItemIndex(): Int = exoPlayer.getCurrentMediaItemIndex()

    override fun getCurrentPeriodIndex(): Int = exoPlayer.getCurrentPeriodIndex()

    override fun getCurrentPosition(): Long = exoPlayer.getCurrentPosition()

    override fun getCurrentTimeline(): Timeline2 = exoPlayer.getCurrentTimeline()

    override fun getCurrentTrackGroups(): TimelineWindow = exoPlayer.getCurrentTrackGroups()

    override fun getCurrentTrackSelections(): TrackSelectionArray = exoPlayer.getCurrentTrackSelections()

    override fun getCurrentTracks(): Tracks2 = exoPlayer.getCurrentTracks()

    override fun getCurrentWindowIndex(): Int = exoPlayer.getCurrentWindowIndex()

    override fun getDeviceComponent(): DeviceComponent? = exoPlayer.getDeviceComponent()

    override fun getDeviceInfo(): DeviceInfo2 = exoPlayer.getDeviceInfo()

    override fun getDeviceVolume(): Int = exoPlayer.getDeviceVolume()

    override fun getDuration(): Long = exoPlayer.getDuration()

    override fun getMaxSeekToPreviousPosition(): Long = exoPlayer.getMaxSeekToPreviousPosition()

    override fun getMediaItemAt(index: Int): MediaItem2 = exoPlayer.getMediaItemAt(index)

    override fun getMediaItemCount(): Int = exoPlayer.getMediaItemCount()

    override fun getMediaMetadata(): MediaMetadata2 = exoPlayer.getMediaMetadata()

    override fun getNextMediaItemIndex(): Int = exoPlayer.getNextMediaItemIndex()

    override fun getNextWindowIndex(): Int = exoPlayer.getNextWindowIndex()

    override fun getPauseAtEndOfMediaItems(): Boolean = exoPlayer.getPauseAtEndOfMediaItems()

    override fun getPlaybackLooper(): Looper = exoPlayer.getPlaybackLooper()

    override fun getPlaybackParameters(): PlaybackParameters2 = exoPlayer.getPlaybackParameters()

    override fun getPlaybackState(): Int = exoPlayer.getPlaybackState()

    override fun getPlaybackSuppressionReason(): Int = exoPlayer.getPlaybackSuppressionReason()

    override fun getPlaylistMetadata(): MediaMetadata2 = exoPlayer.getPlaylistMetadata()

    override fun getPreviousMediaItemIndex(): Int = exoPlayer.getPreviousMediaItemIndex()

    override fun getPreviousWindowIndex(): Int = exoPlayer.getPreviousWindowIndex()

    override fun getRenderer(index: Int): Renderer2 = exoPlayer.getRenderer(index)

    override fun getRendererCount(): Int = exoPlayer.getRendererCount()

    override fun getRendererType(index: Int): Int = exoPlayer.getRendererType(index)

    override fun getRepeatMode(): Int = exoPlayer.getRepeatMode()

    override fun getSeekBackIncrement(): Long = exoPlayer.getSeekBackIncrement()

    override fun getSeekForwardIncrement(): Long = exoPlayer.getSeekForwardIncrement()

    override fun getSeekParameters(): SeekParameters2 = exoPlayer.getSeekParameters()

    override fun getShuffleModeEnabled(): Boolean = exoPlayer.getShuffleModeEnabled()

    override fun getSkipSilenceEnabled(): Boolean = exoPlayer.getSkipSilenceEnabled()

    override fun getSurfaceSize(): SurfaceSize = exoPlayer.getSurfaceSize()

    override fun getTextComponent(): TextComponent? = exoPlayer.getTextComponent()

    override fun getTotalBufferedDuration(): Long = exoPlayer.getTotalBufferedDuration()

    override fun getTrackSelectionParameters(): TrackSelectionParameters2 = exoPlayer.getTrackSelectionParameters()

    override fun getTrackSelector(): TrackSelector2? = exoPlayer.getTrackSelector()

    override fun getVideoChangeFrameRateStrategy(): Int = exoPlayer.getVideoChangeFrameRateStrategy()

    override fun getVideoComponent(): VideoComponent? = exoPlayer.getVideoComponent()

    override fun getVideoDecoderCounters(): DecoderCounters2? = exoPlayer.getVideoDecoderCounters()

    override fun getVideoFormat(): Format2? = exoPlayer.getVideoFormat()

    override fun getVideoScalingMode(): Int = exoPlayer.getVideoScalingMode()

    override fun getVideoSize(): VideoSize2 = exoPlayer.getVideoSize()

    override fun getVolume(): Float = exoPlayer.getVolume()

    override fun hasNext(): Boolean = exoPlayer.hasNext()

    override fun hasNextMediaItem(): Boolean = exoPlayer.hasNextMediaItem()

    override fun hasNextWindow(): Boolean = exoPlayer.hasNextWindow()

    override fun hasPrevious(): Boolean = exoPlayer.hasPrevious()

    override fun hasPreviousMediaItem(): Boolean = exoPlayer.hasPreviousMediaItem()

    override fun hasPreviousWindow(): Boolean = exoPlayer.hasPreviousWindow()

    override fun isCommandAvailable(command: Int): Boolean = exoPlayer.isCommandAvailable(command)

    override fun isCurrentMediaItemDynamic(): Boolean = exoPlayer.isCurrentMediaItemDynamic()

    override fun isCurrentMediaItemLive(): Boolean = exoPlayer.isCurrentMediaItemLive()

    override fun isCurrentMediaItemSeekable(): Boolean = exoPlayer.isCurrentMediaItemSeekable()

    override fun isCurrentWindowDynamic(): Boolean = exoPlayer.isCurrentWindowDynamic()

    override fun isCurrentWindowLive(): Boolean = exoPlayer.isCurrentWindowLive()

    override fun isCurrentWindowSeekable(): Boolean = exoPlayer.isCurrentWindowSeekable()

    override fun isDeviceMuted(): Boolean = exoPlayer.isDeviceMuted()

    override fun isLoading(): Boolean = exoPlayer.isLoading()

    override fun isPlaying(): Boolean = exoPlayer.isPlaying()

    override fun isPlayingAd(): Boolean = exoPlayer.isPlayingAd()

    override fun isTunnelingEnabled(): Boolean = exoPlayer.isTunnelingEnabled()

    override fun moveMediaItem(currentIndex: Int, newIndex: Int) = exoPlayer.moveMediaItem(currentIndex, newIndex)

    override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) = exoPlayer.moveMediaItems(fromIndex, toIndex, newIndex)

    override fun next() = exoPlayer.next()

    /**
     * Pause goes straight to the wrapped player and leaves playWhenReadyFlag unchanged, so a play
     * recorded before the preroll was ready is still replayed after it.
     */
    override fun pause() = exoPlayer.pause()

    override fun play() {
        logger.debug { "play()" }

        // Mirrors setPlayWhenReady(true). When prerollPrepared is true, the preroll is started
        // through the ads manager, and playWhenReadyFlag makes onPrerollEnd play the content
        // afterwards. When it is false, the request is only recorded.
        if(prerollPrepared == null) exoPlayer.play()
        else if (prerollPrepared == true) {
            prerollPrepared = null
            playWhenReadyFlag = true
            flowerAdView.adsManager.play()
        }
        else playWhenReadyFlag = true
    }

    override fun previous() = exoPlayer.previous()

    override fun release() {
        logger.debug { "release()" }

        // Ads are stopped and the channel URL cleared first, the ad view is detached next, and the
        // wrapped player is released last. Unlike stop, this leaves adConfig and the preroll flags
        // as they are.
        flowerAdView.adsManager.stop()
        changedChannelUrl = null

        removeAdViewIfNeeded()

        exoPlayer.release()
    }

    fun removeAdListener(listener: FlowerAdsManagerListener) {
        // Removes a listener added through addAdListener from the ads manager.
        flowerAdView.adsManager.removeListener(listener)
    }

    override fun removeAnalyticsListener(listener: AnalyticsListener2) = exoPlayer.removeAnalyticsListener(listener)

    override fun removeAudioOffloadListener(listener: AudioOffloadListener) = exoPlayer.removeAudioOffloadListener(listener)

    override fun removeListener(listener: PlayerListener) = exoPlayer.removeListener(listener)

    override fun removeMediaItem(index: Int) = exoPlayer.removeMediaItem(index)

    override fun removeMediaItems(fromIndex: Int, toIndex: Int) = exoPlayer.removeMediaItems(fromIndex, toIndex)

    override fun replaceMediaItem(index: Int, mediaItem: MediaItem2) = exoPlayer.replaceMediaItem(index, mediaItem)

    override fun replaceMediaItems(fromIndex: Int, toIndex: Int, mediaItems: MutableList<MediaItem2>) = exoPlayer.replaceMediaItems(fromIndex, toIndex, mediaItems)

    override fun seekBack() = exoPlayer.seekBack()

    override fun seekForward() = exoPlayer.seekForward()

    override fun seekToNext() = exoPlayer.seekToNext()

    override fun seekToNextMediaItem() = exoPlayer.seekToNextMediaItem()

    override fun seekToNextWindow() = exoPlayer.seekToNextWindow()

    override fun seekToPrevious() = exoPlayer.seekToPrevious()

    override fun seekToPreviousMediaItem() = exoPlayer.seekToPreviousMediaItem()

    override fun seekToPreviousWindow() = exoPlayer.seekToPreviousWindow()

    fun setAdConfig(adConfig: FlowerLinearTvAdConfig) {
        // Stores the config used by later setMediaItem calls that pass none; an item that is
        // already set is not affected.
        this.adConfig = adConfig
    }

    override fun setAudioAttributes(audioAttributes: AudioAttributes2, handleAudioFocus: Boolean) = exoPlayer.setAudioAttributes(audioAttributes, handleAudioFocus)

    override fun setAudioSessionId(audioSessionId: Int) = exoPlayer.setAudioSessionId(audioSessionId)

    override fun setAuxEffectInfo(auxEffectInfo: AuxEffectInfo2) = exoPlayer.setAuxEffectInfo(auxEffectInfo)

    override fun setCameraMotionListener(listener: CameraMotionListener2) = exoPlayer.setCameraMotionListener(listener)

    override fun setForegroundMode(foregroundMode: Boolean) = exoPlayer.setForegroundMode(foregroundMode)

    override fun setHandleAudioBecomingNoisy(handleAudioBecomingNoisy: Boolean) = exoPlayer.setHandleAudioBecomingNoisy(handleAudioBecomingNoisy)

    override fun setPauseAtEndOfMediaItems(pauseAtEndOfMediaItems: Boolean) = exoPlayer.setPauseAtEndOfMediaItems(pauseAtEndOfMediaItems)

    @Deprecated("Deprecated in Java")
    override fun setPlaybackParameters(playbackParameters: PlaybackParameters2) = exoPlayer.setPlaybackParameters(playbackParameters)

    @Deprecated("Deprecated in Java")
    override fun setPlaybackSpeed(speed: Float) = exoPlayer.setPlaybackSpeed(speed)

    override fun setPlaylistMetadata(mediaMetadata: MediaMetadata2) = exoPlayer.setPlaylistMetadata(mediaMetadata)


    override fun setPreferredAudioDevice(audioDeviceInfo: AudioDeviceInfo?) = exoPlayer.setPreferredAudioDevice(audioDeviceInfo)

    override fun setPriorityTaskManager(priorityTaskManager: PriorityTaskManager2?) = exoPlayer.setPriorityTaskManager(priorityTaskManager)

    override fun setRepeatMode(repeatMode: Int) = exoPlayer.setRepeatMode(repeatMode)

    override fun setSeekParameters(seekParameters: SeekParameters2?) = exoPlayer.setSeekParameters(seekParameters)

    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) = exoPlayer.setShuffleModeEnabled(shuffleModeEnabled)

    override fun setShuffleOrder(shuffleOrder: ShuffleOrder2) = exoPlayer.setShuffleOrder(shuffleOrder)

    override fun setSkipSilenceEnabled(skipSilenceEnabled: Boolean) = exoPlayer.setSkipSilenceEnabled(skipSilenceEnabled)

    override fun setTrackSelectionParameters(parameters: TrackSelectionParameters2) = exoPlayer.setTrackSelectionParameters(parameters)

    override fun setVideoChangeFrameRateStrategy(videoChangeFrameRateStrategy: Int) = exoPlayer.setVideoChangeFrameRateStrategy(videoChangeFrameRateStrategy)

    override fun setVideoEffects(videoEffects: List<com.google.android.exoplayer2.util.Effect>) = exoPlayer.setVideoEffects(videoEffects)

    override fun setVideoFrameMetadataListener(listener: VideoFrameMetadataListener2) = exoPlayer.setVideoFrameMetadataListener(listener)

    override fun setVideoScalingMode(videoScalingMode: Int) = exoPlayer.setVideoScalingMode(videoScalingMode)

    override fun setVideoSurface(surface: Surface?) = exoPlayer.setVideoSurface(surface)

    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) = exoPlayer.setVideoSurfaceHolder(surfaceHolder)

    override fun setVideoSurfaceView(surfaceView: SurfaceView?) {
        logger.debug { "setVideoSurfaceView()" }

        // The surface view is handed to the wrapped player first, and then the ad view is placed
        // next to it. A null view only clears the player's surface and leaves an already added ad
        // view in place.
        exoPlayer.setVideoSurfaceView(surfaceView)
        if(surfaceView != null) addAdViewIfNeeded(surfaceView)
    }

    override fun setVideoTextureView(textureView: TextureView?) {
        logger.debug { "setVideoTextureView()" }

        // Same order as for a surface view: the player gets the texture view first, then the ad
        // view is placed beside it if the view is non-null.
        exoPlayer.setVideoTextureView(textureView)
        if(textureView != null) addAdViewIfNeeded(textureView)
    }

    override fun setVolume(volume: Float) = exoPlayer.setVolume(volume)

    override fun setWakeMode(wakeMode: Int) = exoPlayer.setWakeMode(wakeMode)

    override fun stop() {
        logger.debug { "stop()" }

        // Ends the ad session and resets the preroll flags, so later play and prepare calls pass
        // straight to the wrapped player, then stops that player. Clearing adConfig means the next
        // setMediaItem plays without ads unless a config is passed or set again.
        flowerAdView.adsManager.stop()
        changedChannelUrl = null
        prerollPrepared = null
        prepareFlag = false
        playWhenReadyFlag = false
        adConfig = null

        exoPlayer.stop()
    }

    private fun <T : View> addAdViewIfNeeded(view: T) {
        // Returns at once after the first successful insert.
        if(adViewAdded) return
        logger.debug { "Adding FlowerAdView to the player view hierarchy." }
        // A view without a ViewGroup parent cannot host a sibling, so nothing is added and
        // adViewAdded stays false, which leaves a later call free to try again.
        val parent = view.parent as? ViewGroup ?: return
        val currentIndex = parent.indexOfChild(view)

        // A view can have only one parent, so the ad view is detached from any earlier one first;
        // otherwise addView would throw IllegalStateException.
        if(flowerAdView.parent != null) (flowerAdView.parent as ViewGroup).removeView(flowerAdView)
        flowerAdView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // In a FrameLayout the ad view is appended as the last child, so it comes last in drawing
        // order. In other groups it goes right after the video view: a video view at index 2 puts
        // the ad view at 3.
        if(parent is FrameLayout) parent.addView(flowerAdView)
        else parent.addView(flowerAdView, currentIndex + 1)

        adViewAdded = true
    }

    private fun removeAdViewIfNeeded() {
        // Nothing to do unless addAdViewIfNeeded inserted the view.
        if(!adViewAdded) return
        val parent = flowerAdView.parent as? ViewGroup
        parent?.removeView(flowerAdView)
        // Resetting the flag lets a later setVideoSurfaceView or setVideoTextureView insert the ad
        // view again.
        adViewAdded = false
    }
}
