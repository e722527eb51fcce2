/*
 * Wraps an ExoPlayer so that media items can carry Flower ads, while nearly every ExoPlayer call
 * is forwarded unchanged. A setMediaItem call with an ad config sends the stream through the ads
 * manager owned by flowerAdView. A linear TV config swaps the item for a rewritten channel URL,
 * and a VOD config keeps the original item. If a preroll is requested, the item is set only once
 * the preroll listener reports it ready. The tri-state prerollPrepared is shared by play, prepare
 * and setPlayWhenReady: null forwards to exoPlayer, false records the request in a flag, and true
 * hands playback to the ads manager. Set the ad config, either through setAdConfig or a
 * config-taking setMediaItem, before setting the item, and attach a SurfaceView or TextureView so
 * the ad view can be placed over the video.
 */
package tv.anypoint.flower.android.sdk.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.content.Context
import android.media.AudioDeviceInfo
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.media3.common.AudioAttributes
import androidx.media3.common.AuxEffectInfo
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.PriorityTaskManager
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Clock
import androidx.media3.common.util.Size
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.PlayerMessage
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ShuffleOrder
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.TrackSelectionArray
import androidx.media3.exoplayer.trackselection.TrackSelector
import androidx.media3.exoplayer.video.VideoFrameMetadataListener
import androidx.media3.exoplayer.video.spherical.CameraMotionListener

import tv.anypoint.flower.sdk.core.ads.FlowerAdsManagerImpl
import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener
import tv.anypoint.flower.sdk.core.util.FLogging

/**
 * Kotlin's `by exoPlayer` delegation forwards every ExoPlayer member not overridden here. Most
 * explicit overrides in the region below also just forward. Behaviour differs in the
 * playback-gating methods, the setMediaItem overloads, stop, release, and the two view setters
 * that also place the ad view.
 */
open class FlowerMedia3ExoPlayer(
    internal val exoPlayer: ExoPlayer,
    context: Context
) : ExoPlayer by exoPlayer {

    /**
     * The `logger` used throughout this class resolves through this companion's FLogging base,
     * tagged with the class name.
     */
    companion object : FLogging("FlowerMedia3ExoPlayer") {
        // The wrapped player, as the ad SDK's player hooks (Media3PlayerHook) hand it out.
        @JvmStatic fun exoPlayerOfPlayer(player: FlowerMedia3ExoPlayer): Any = player.exoPlayer
        /**
         * Returns the same result as exoPlayerOfPlayer. Each of these three returns the wrapped
         * player typed as Any, so callers must cast it back.
         */
        @JvmStatic fun exoPlayerOfPlayerThird(player: FlowerMedia3ExoPlayer): Any = player.exoPlayer
        @JvmStatic fun exoPlayerOfPlayerAlt(player: FlowerMedia3ExoPlayer): Any = player.exoPlayer
    }

    /**
     * Created eagerly from the constructor context. Its adsManager is the single ads manager that
     * every ad request, listener and play or stop call in this class goes through.
     */
    internal val flowerAdView = FlowerAdView(context)
    /**
     * Stored default config, used by setMediaItem overloads that take no config. It is set by
     * setAdConfig and cleared by stop, so after stop items play without ads until a config is
     * supplied again.
     */
    private var adConfig: FlowerAdConfig? = null
    /**
     * Guards addAdViewIfNeeded so the ad view is inserted into the hierarchy once. It is cleared
     * only by removeAdViewIfNeeded, which release calls.
     */
    private var adViewAdded = false
    /**
     * Rewritten stream URL returned by changeChannelUrl. A non-null value marks an earlier channel
     * change, whose ads manager session is stopped before the next one starts. Both stop and
     * release reset it to null.
     */
    private var changedChannelUrl: String? = null

    /**
     * Records that playback was requested while a preroll was pending, or just before control
     * passed to the ads manager. This class only assigns it and never reads it; the internal
     * setter keeps it visible within the module.
     */
    internal var playWhenReadyFlag = false
        internal set(value) {
            logger.debug { "Setting playWhenReadyFlag - $value" }
            field = value
        }
    /**
     * Records that prepare() arrived while prerollPrepared was false, so exoPlayer was not
     * prepared at that time. This class only ever sets it to true.
     */
    internal var prepareFlag = false
        internal set(value) {
            logger.debug { "Setting prepareFlag - $value" }
            field = value
        }

    /**
     * null means no preroll is in flight and calls go straight to exoPlayer. false means a preroll
     * was requested but is not ready, so play and prepare are deferred. true means it is ready and
     * the next play starts the ads manager. This class itself assigns only false and null; true
     * arrives through the internal setter.
     */
    internal var prerollPrepared: Boolean? = null
        internal set(value) {
            logger.debug { "Setting prerollPrepared - $value" }
            field = value
        }

    /**
     * Trace with a VOD config: setMediaItem sets prerollPrepared to false, so play() only records
     * playWhenReadyFlag and nothing plays. Once the state becomes true, play() clears it and calls
     * adsManager.play(). With no ad config, the state stays null and exoPlayer.play() runs
     * directly.
     */
    override fun play() {
        logger.debug { "play()" }
        if (prerollPrepared == null) {
            exoPlayer.play()
        } else if (prerollPrepared == true) {
            // Cleared before starting the ads manager, so any later play or prepare call passes
            // straight through to exoPlayer.
            prerollPrepared = null
            playWhenReadyFlag = true
            flowerAdView.adsManager.play()
        } else {
            playWhenReadyFlag = true
        }
    }

    /**
     * Forwards regardless of preroll state. It leaves playWhenReadyFlag untouched, so a play
     * request recorded while the preroll was pending stays recorded.
     */
    override fun pause() {
        exoPlayer.pause()
    }

    /**
     * The null and true states both prepare exoPlayer immediately, and true is not cleared here.
     * Only false defers, by recording prepareFlag instead.
     */
    override fun prepare() {
        logger.debug { "prepare()" }
        if (prerollPrepared == null) {
            exoPlayer.prepare()
        } else if (prerollPrepared == true) {
            exoPlayer.prepare()
        } else {
            prepareFlag = true
        }
    }

    /**
     * Stops the ads manager before the wrapped player. It resets the channel URL, the preroll
     * state and the stored config, so the next setMediaItem starts from a state with no ads.
     */
    override fun stop() {
        logger.debug { "stop()" }
        flowerAdView.adsManager.stop()
        changedChannelUrl = null
        prerollPrepared = null
        adConfig = null
        exoPlayer.stop()
    }

    /**
     * Unlike stop, this keeps adConfig and prerollPrepared, but it detaches the ad view before
     * releasing the wrapped player.
     */
    override fun release() {
        logger.debug { "release()" }
        flowerAdView.adsManager.stop()
        changedChannelUrl = null
        removeAdViewIfNeeded()
        exoPlayer.release()
    }

    /**
     * The view is handed to exoPlayer first, then the ad view is placed next to it. A null
     * argument only clears the surface on exoPlayer and leaves the ad view where it already is.
     */
    override fun setVideoSurfaceView(surfaceView: SurfaceView?) {
        logger.debug { "setVideoSurfaceView()" }
        exoPlayer.setVideoSurfaceView(surfaceView)

        if (surfaceView != null) {
            addAdViewIfNeeded(surfaceView)
        }
    }

    /**
     * Same handling as setVideoSurfaceView, but for a TextureView.
     */
    override fun setVideoTextureView(textureView: TextureView?) {
        logger.debug { "setVideoTextureView()" }
        exoPlayer.setVideoTextureView(textureView)

        if (textureView != null) {
            addAdViewIfNeeded(textureView)
        }
    }

    /**
     * Client listeners go directly onto the ads manager. The same manager also receives the
     * internal preroll listeners that handleMediaItemWithAds registers.
     */
    fun addAdListener(listener: FlowerAdsManagerListener) = flowerAdView.adsManager.addListener(listener)
    fun removeAdListener(listener: FlowerAdsManagerListener) = flowerAdView.adsManager.removeListener(listener)
    /**
     * Accepts only the linear TV config type; a VOD config can reach handleMediaItemWithAds only
     * through the setMediaItem overloads that take a FlowerAdConfig. The config is only stored
     * here and takes effect on the next setMediaItem.
     */
    fun setAdConfig(adConfig: FlowerLinearTvAdConfig) {
        this.adConfig = adConfig
    }

    /**
     * A false value always forwards to exoPlayer. A true value follows the same three preroll
     * states as play(): null forwards, true hands control to the ads manager, and false only
     * records playWhenReadyFlag.
     */
    override fun setPlayWhenReady(playWhenReady: Boolean) {
        logger.debug { "setPlayWhenReady($playWhenReady)" }
        if (!playWhenReady) {
            exoPlayer.playWhenReady = false
        } else {
                if (prerollPrepared == null) {
                    exoPlayer.playWhenReady = true
                } else if (prerollPrepared == true) {
                    prerollPrepared = null
                    playWhenReadyFlag = true
                    flowerAdView.adsManager.play()
                } else {
                    playWhenReadyFlag = true
                }
        }
    }

    /**
     * Each public setMediaItem overload passes only its own arguments, leaving the rest at null.
     * The internal overload then uses those nulls to choose which ExoPlayer setMediaItem to call.
     */
    override fun setMediaItem(mediaItem: MediaItem) {
        handleMediaItemWithAds(mediaItem)
    }

    fun setMediaItem(mediaItem: MediaItem, adConfig: FlowerAdConfig) {
        handleMediaItemWithAds(mediaItem, adConfig = adConfig)
    }

    override fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean) {
        handleMediaItemWithAds(mediaItem, resetPosition = resetPosition)
    }

    fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean, adConfig: FlowerAdConfig) {
        handleMediaItemWithAds(mediaItem, resetPosition = resetPosition, adConfig = adConfig)
    }

    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) {
        handleMediaItemWithAds(mediaItem, startPositionMs = startPositionMs)
    }

    fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long, adConfig: FlowerAdConfig) {
        handleMediaItemWithAds(mediaItem, startPositionMs = startPositionMs, adConfig = adConfig)
    }

    /**
     * resetPosition takes precedence over startPositionMs, and when both are null the plain
     * overload is used. For example, (item, null, 3000) calls exoPlayer.setMediaItem(item, 3000).
     * This overload serves the no-ad fallbacks and the preroll-ready callbacks.
     */
    internal fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean?, startPositionMs: Long?) {
        logger.debug {
            "setMediaItem() - mediaItem: ${mediaItem.localConfiguration?.uri}, resetPosition: $resetPosition, startPositionMs: $startPositionMs"
        }
        if (resetPosition != null) {
            exoPlayer.setMediaItem(mediaItem, resetPosition)
        } else if (startPositionMs != null) {
            exoPlayer.setMediaItem(mediaItem, startPositionMs)
        } else {
            exoPlayer.setMediaItem(mediaItem)
        }
    }

    /**
     * Chooses between plain playback and ad insertion. For ad insertion, it decides whether the
     * media item is set now or deferred until the preroll listener fires.
     */
    private fun handleMediaItemWithAds(
        mediaItem: MediaItem,
        resetPosition: Boolean? = null,
        startPositionMs: Long? = null,
        adConfig: FlowerAdConfig? = null
    ) {

        // An explicit config takes precedence over the stored one but is not stored itself, so a
        // later plain setMediaItem falls back to this.adConfig again.
        val config = adConfig ?: this.adConfig

        // With no config, the caller's item is set unchanged and prerollPrepared keeps whatever
        // value it had.
        if (config == null) {
            logger.warn { "Flower player will play without ad insertion since adConfig was not properly set." }
            setMediaItem(mediaItem, resetPosition, startPositionMs)
            return
        }

        // The URI comes from the item's localConfiguration. An item built without a URI has none,
        // and it then plays without ads.
        val mediaItemUri = mediaItem.localConfiguration?.uri
        if (mediaItemUri == null) {
            logger.warn { "Flower player will play without ad insertion since mediaItem uri is null" }
            setMediaItem(mediaItem, resetPosition, startPositionMs)
            return
        }

        // Invoked by the preroll listener once the preroll ad is ready; set per ad config type below
        var onPrerollReady: () -> Unit = {}
        // Built for every config type. Its lambda reads the onPrerollReady variable when invoked
        // rather than capturing the current value, so the callback assigned later in the matching
        // branch is the one that runs.
        val prerollEventListener = PrerollEventListener(this) { onPrerollReady() }

        when (config) {
            is FlowerLinearTvAdConfig -> {
                // A previous channel change left a non-null URL, so its ads manager session is
                // stopped before the new channel is registered.
                if (changedChannelUrl != null) {
                    flowerAdView.adsManager.stop()
                }

                // Returns the URL to play instead of the original stream. Absent extra params and
                // headers become empty maps. The player hook hands out the raw exoPlayer, not this
                // wrapper.
                changedChannelUrl = flowerAdView.adsManager.changeChannelUrl(
                    originalChannelStreamUrl = mediaItemUri.toString(),
                    adTagUrl = config.adTagUrl,
                    channelId = config.channelId,
                    adTagExtraParams = config.extraParams ?: emptyMap(),
                    adPlayerHook = { exoPlayer },
                    adTagHeaders = config.adTagHeaders ?: emptyMap(),
                    channelStreamHeaders = config.channelStreamHeaders ?: emptyMap(),
                    null
                )

                // Built from the URL alone, so properties of the caller's item other than its URI
                // are not carried into the item that is actually set.
                val updatedMediaItem = MediaItem.Builder().setUri(changedChannelUrl).build()

                if (config.prerollAdTagUrl != null) {
                    // From here until the preroll is ready, play and prepare only record flags
                    // instead of reaching exoPlayer.
                    prerollPrepared = false

                    // Launched on the Main dispatcher, so setMediaItem runs on the main thread as
                    // a posted task rather than inline on whatever thread invokes the listener.
                    onPrerollReady = {
                        CoroutineScope(Dispatchers.Main).launch {
                            setMediaItem(updatedMediaItem, resetPosition, startPositionMs)
                        }
                    }

                    // The listener is registered before the request is issued, so it is already in
                    // place for any event the request produces. The cast requires the manager to
                    // be FlowerAdsManagerImpl, and any other implementation throws
                    // ClassCastException. The preroll hook is built around this wrapper, while the
                    // channel hook above returns the raw exoPlayer.
                    flowerAdView.adsManager.addListener(prerollEventListener)
                    (flowerAdView.adsManager as FlowerAdsManagerImpl).requestAdImpl(
                        config.prerollAdTagUrl,
                        config.extraParams ?: emptyMap(),
                        config.adTagHeaders ?: emptyMap(),
                        config.channelId,
                        Media3PlayerHook(this@FlowerMedia3ExoPlayer, 1)
                    )
                } else {
                    // With no preroll, the rewritten stream is set immediately and prerollPrepared
                    // is cleared so play and prepare go straight to exoPlayer.
                    prerollPrepared = null
                    setMediaItem(updatedMediaItem, resetPosition, startPositionMs)
                }
            }
            is FlowerVodAdConfig -> {

                // Both durations default to 5000 ms when the config leaves them null. The same
                // values go to the ad request and to VodPrerollListener, so the two always agree.
                val configMinPrepareDuration = config.minPrepareDuration ?: 5000L
                val configRewindDuration = config.rewindDuration ?: 5000L
                // VOD configs always take the deferred path, whether or not a preroll tag is
                // present.
                prerollPrepared = false

                // Unlike the linear branch, VOD keeps the caller's original item. It registers
                // VodPrerollListener only once the preroll is ready, passing the original URI.
                // Each ready callback adds a further listener instance.
                onPrerollReady = {
                    flowerAdView.adsManager.addListener(
                        VodPrerollListener(
                            configMinPrepareDuration,
                            this,
                            mediaItemUri,
                            configRewindDuration
                        )
                    )

                    CoroutineScope(Dispatchers.Main).launch {
                        // Sets the caller's own item with its original reset and start arguments,
                        // on the main thread.
                        setMediaItem(mediaItem, resetPosition, startPositionMs)
                    }
                }

                // The same preroll listener is registered before requestVodAdImpl. Content ID,
                // duration, source URI and timeout come from the config, and the hook again
                // returns the raw exoPlayer.
                flowerAdView.adsManager.addListener(prerollEventListener)
                (flowerAdView.adsManager as FlowerAdsManagerImpl).requestVodAdImpl(
                    adTagUrl = config.adTagUrl,
                    vodContentId = config.contentId,
                    vodContentDurationMillis = config.contentDuration,
                    userPrefixedExtraParams = config.extraParams ?: emptyMap(),
                    adPlayerHook = { exoPlayer },
                    null,
                    adTagHeaders = config.adTagHeaders ?: emptyMap(),
                    contentSourceUri = mediaItemUri.toString(),
                    requestTimeoutMs = config.requestTimeout,
                    minPrepareDuration = configMinPrepareDuration,
                    rewindDuration = configRewindDuration
                )
            }
        }
    }

    // region ExoPlayer overwrites
    override fun setDeviceMuted(muted: Boolean) {
        exoPlayer.setDeviceMuted(muted)
    }

    /**
     * Player listeners attach to exoPlayer and are separate from the ad listeners added through
     * addAdListener.
     */
    override fun addListener(listener: Player.Listener) {
        exoPlayer.addListener(listener)
    }

    override fun addMediaItem(mediaItem: MediaItem) {
        exoPlayer.addMediaItem(mediaItem)
    }

    override fun addMediaItem(index: Int, mediaItem: MediaItem) {
        exoPlayer.addMediaItem(index, mediaItem)
    }

    override fun addMediaItems(mediaItems: MutableList<MediaItem>) {
        exoPlayer.addMediaItems(mediaItems)
    }

    override fun addMediaItems(index: Int, mediaItems: MutableList<MediaItem>) {
        exoPlayer.addMediaItems(index, mediaItems)
    }

    /**
     * Media sources skip ad handling entirely; only the setMediaItem overloads go through
     * handleMediaItemWithAds.
     */
    override fun addMediaSource(mediaSource: MediaSource) {
        exoPlayer.addMediaSource(mediaSource)
    }

    override fun addMediaSource(index: Int, mediaSource: MediaSource) {
        exoPlayer.addMediaSource(index, mediaSource)
    }

    override fun addMediaSources(mediaSources: MutableList<MediaSource>) {
        exoPlayer.addMediaSources(mediaSources)
    }

    override fun addMediaSources(index: Int, mediaSources: MutableList<MediaSource>) {
        exoPlayer.addMediaSources(index, mediaSources)
    }

    /**
     * Lists of items bypass ad insertion and the preroll gating, unlike a single setMediaItem.
     */
    override fun setMediaItems(mediaItems: MutableList<MediaItem>) {
        exoPlayer.setMediaItems(mediaItems)
    }

    override fun addAnalyticsListener(listener: AnalyticsListener) {
        exoPlayer.addAnalyticsListener(listener)
    }

    override fun addAudioOffloadListener(listener: ExoPlayer.AudioOffloadListener) {
        exoPlayer.addAudioOffloadListener(listener)
    }

    override fun canAdvertiseSession(): Boolean {
        return exoPlayer.canAdvertiseSession()
    }

    override fun clearAuxEffectInfo() {
        exoPlayer.clearAuxEffectInfo()
    }

    override fun clearCameraMotionListener(listener: CameraMotionListener) {
        exoPlayer.clearCameraMotionListener(listener)
    }

    override fun clearMediaItems() {
        exoPlayer.clearMediaItems()
    }

    override fun clearVideoFrameMetadataListener(listener: VideoFrameMetadataListener) {
        exoPlayer.clearVideoFrameMetadataListener(listener)
    }

    override fun clearVideoSurface() {
        exoPlayer.clearVideoSurface()
    }

    override fun clearVideoSurface(surface: Surface?) {
        exoPlayer.clearVideoSurface(surface)
    }

    override fun clearVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        exoPlayer.clearVideoSurfaceHolder(surfaceHolder)
    }

    override fun clearVideoTextureView(textureView: TextureView?) {
        exoPlayer.clearVideoTextureView(textureView)
    }

    override fun createMessage(target: PlayerMessage.Target): PlayerMessage {
        return exoPlayer.createMessage(target)
    }

    override fun decreaseDeviceVolume() {
        exoPlayer.decreaseDeviceVolume()
    }

    override fun isSleepingForOffload(): Boolean {
        return exoPlayer.isSleepingForOffload
    }

    /** Media3 1.4 schedules audio offload through the track selection's offload preferences. */
    fun experimentalSetOffloadSchedulingEnabled(offloadSchedulingEnabled: Boolean) {
        // Only the offload mode is chosen here. The builder below starts from default
        // AudioOffloadPreferences, so any other offload preference set earlier is replaced.
        val mode = if (offloadSchedulingEnabled) {
            androidx.media3.common.TrackSelectionParameters.AudioOffloadPreferences.AUDIO_OFFLOAD_MODE_ENABLED
        } else {
            androidx.media3.common.TrackSelectionParameters.AudioOffloadPreferences.AUDIO_OFFLOAD_MODE_DISABLED
        }
        // Builds on the current parameters, so all other track selection settings are kept and
        // only the audio offload preferences change.
        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
            .setAudioOffloadPreferences(
                androidx.media3.common.TrackSelectionParameters.AudioOffloadPreferences.Builder()
                    .setAudioOffloadMode(mode)
                    .build()
            )
            .build()
    }

    override fun getAnalyticsCollector(): AnalyticsCollector {
        return exoPlayer.getAnalyticsCollector()
    }

    override fun getApplicationLooper(): Looper {
        return exoPlayer.applicationLooper
    }

    override fun getAudioAttributes(): AudioAttributes {
        return exoPlayer.audioAttributes
    }

    override fun getAudioComponent(): ExoPlayer.AudioComponent? {
        return exoPlayer.audioComponent
    }

    override fun getAudioDecoderCounters(): DecoderCounters? {
        return exoPlayer.audioDecoderCounters
    }

    override fun getAudioFormat(): Format? {
        return exoPlayer.audioFormat
    }

    override fun getAudioSessionId(): Int {
        return exoPlayer.audioSessionId
    }

    override fun getAvailableCommands(): Player.Commands {
        return exoPlayer.availableCommands
    }

    override fun getBufferedPercentage(): Int {
        return exoPlayer.bufferedPercentage
    }

    override fun getBufferedPosition(): Long {
        return exoPlayer.bufferedPosition
    }

    override fun getClock(): Clock {
        return exoPlayer.clock
    }

    override fun getContentBufferedPosition(): Long {
        return exoPlayer.contentBufferedPosition
    }

    override fun getContentDuration(): Long {
        return exoPlayer.contentDuration
    }

    override fun getContentPosition(): Long {
        return exoPlayer.contentPosition
    }

    override fun getCurrentAdGroupIndex(): Int {
        return exoPlayer.currentAdGroupIndex
    }

    override fun getCurrentAdIndexInAdGroup(): Int {
        return exoPlayer.currentAdIndexInAdGroup
    }

    override fun getCurrentCues(): CueGroup {
        return exoPlayer.currentCues
    }

    override fun getCurrentLiveOffset(): Long {
        return exoPlayer.currentLiveOffset
    }

    override fun getCurrentManifest(): Any? {
        return exoPlayer.currentManifest
    }

    override fun getCurrentMediaItem(): MediaItem? {
        return exoPlayer.currentMediaItem
    }

    override fun getCurrentMediaItemIndex(): Int {
        return exoPlayer.currentMediaItemIndex
    }

    override fun getCurrentPeriodIndex(): Int {
        return exoPlayer.currentPeriodIndex
    }

    override fun getCurrentPosition(): Long {
        return exoPlayer.currentPosition
    }

    override fun getCurrentTimeline(): Timeline {
        return exoPlayer.currentTimeline
    }

    override fun getCurrentTrackGroups(): TrackGroupArray {
        return exoPlayer.currentTrackGroups
    }

    override fun getCurrentTrackSelections(): TrackSelectionArray {
        return exoPlayer.currentTrackSelections
    }

    override fun getCurrentTracks(): Tracks {
        return exoPlayer.currentTracks
    }

    override fun getCurrentWindowIndex(): Int {
        return exoPlayer.currentWindowIndex
    }

    override fun getDeviceComponent(): ExoPlayer.DeviceComponent? {
        return exoPlayer.deviceComponent
    }

    override fun getDeviceInfo(): DeviceInfo {
        return exoPlayer.deviceInfo
    }

    override fun getDeviceVolume(): Int {
        return exoPlayer.deviceVolume
    }

    override fun getDuration(): Long {
        return exoPlayer.duration
    }

    override fun getMaxSeekToPreviousPosition(): Long {
        return exoPlayer.maxSeekToPreviousPosition
    }

    override fun getMediaItemAt(index: Int): MediaItem {
        return exoPlayer.getMediaItemAt(index)
    }

    override fun getMediaItemCount(): Int {
        return exoPlayer.mediaItemCount
    }

    override fun getMediaMetadata(): MediaMetadata {
        return exoPlayer.mediaMetadata
    }

    override fun getNextMediaItemIndex(): Int {
        return exoPlayer.nextMediaItemIndex
    }

    override fun getNextWindowIndex(): Int {
        return exoPlayer.nextWindowIndex
    }

    override fun getPauseAtEndOfMediaItems(): Boolean {
        return exoPlayer.pauseAtEndOfMediaItems
    }

    /**
     * Reports the wrapped player's state, so a play request held back in playWhenReadyFlag during
     * a preroll is not reflected here.
     */
    override fun getPlayWhenReady(): Boolean {
        return exoPlayer.playWhenReady
    }

    override fun getPlaybackLooper(): Looper {
        return exoPlayer.playbackLooper
    }

    override fun getPlaybackParameters(): PlaybackParameters {
        return exoPlayer.playbackParameters
    }

    override fun getPlaybackState(): Int {
        return exoPlayer.playbackState
    }

    override fun getPlaybackSuppressionReason(): Int {
        return exoPlayer.playbackSuppressionReason
    }

    override fun getPlayerError(): ExoPlaybackException? {
        return exoPlayer.playerError
    }

    override fun getPlaylistMetadata(): MediaMetadata {
        return exoPlayer.playlistMetadata
    }

    override fun getPreviousMediaItemIndex(): Int {
        return exoPlayer.previousMediaItemIndex
    }

    override fun getPreviousWindowIndex(): Int {
        return exoPlayer.previousWindowIndex
    }

    override fun getRenderer(index: Int): Renderer {
        return exoPlayer.getRenderer(index)
    }

    override fun getRendererCount(): Int {
        return exoPlayer.rendererCount
    }

    override fun getRendererType(index: Int): Int {
        return exoPlayer.getRendererType(index)
    }

    override fun getRepeatMode(): Int {
        return exoPlayer.repeatMode
    }

    override fun getSeekBackIncrement(): Long {
        return exoPlayer.seekBackIncrement
    }

    override fun getSeekForwardIncrement(): Long {
        return exoPlayer.seekForwardIncrement
    }

    override fun getSeekParameters(): SeekParameters {
        return exoPlayer.seekParameters
    }

    override fun getShuffleModeEnabled(): Boolean {
        return exoPlayer.shuffleModeEnabled
    }

    override fun getSkipSilenceEnabled(): Boolean {
        return exoPlayer.skipSilenceEnabled
    }

    override fun getSurfaceSize(): Size {
        return exoPlayer.surfaceSize
    }

    override fun getTextComponent(): ExoPlayer.TextComponent? {
        return exoPlayer.textComponent
    }

    override fun getTotalBufferedDuration(): Long {
        return exoPlayer.totalBufferedDuration
    }

    override fun getTrackSelectionParameters(): TrackSelectionParameters {
        return exoPlayer.trackSelectionParameters
    }

    override fun getTrackSelector(): TrackSelector {
        // The override returns a non-null type, so checkNotNull throws IllegalStateException if
        // the wrapped player has no track selector.
        return checkNotNull(exoPlayer.trackSelector)
    }

    override fun getVideoChangeFrameRateStrategy(): Int {
        return exoPlayer.videoChangeFrameRateStrategy
    }

    override fun getVideoComponent(): ExoPlayer.VideoComponent? {
        return exoPlayer.videoComponent
    }

    override fun getVideoDecoderCounters(): DecoderCounters? {
        return exoPlayer.videoDecoderCounters
    }

    override fun getVideoFormat(): Format? {
        return exoPlayer.videoFormat
    }

    override fun getVideoScalingMode(): Int {
        return exoPlayer.videoScalingMode
    }

    override fun getVideoSize(): VideoSize {
        return exoPlayer.videoSize
    }

    override fun getVolume(): Float {
        return exoPlayer.volume
    }

    override fun hasNext(): Boolean {
        return exoPlayer.hasNext()
    }

    override fun hasNextMediaItem(): Boolean {
        return exoPlayer.hasNextMediaItem()
    }

    override fun hasNextWindow(): Boolean {
        return exoPlayer.hasNextWindow()
    }

    override fun hasPrevious(): Boolean {
        return exoPlayer.hasPrevious()
    }

    override fun hasPreviousMediaItem(): Boolean {
        return exoPlayer.hasPreviousMediaItem()
    }

    override fun hasPreviousWindow(): Boolean {
        return exoPlayer.hasPreviousWindow()
    }

    override fun increaseDeviceVolume() {
        exoPlayer.increaseDeviceVolume()
    }

    override fun isCommandAvailable(command: Int): Boolean {
        return exoPlayer.isCommandAvailable(command)
    }

    override fun isCurrentMediaItemDynamic(): Boolean {
        return exoPlayer.isCurrentMediaItemDynamic
    }

    override fun isCurrentMediaItemLive(): Boolean {
        return exoPlayer.isCurrentMediaItemLive
    }

    override fun isCurrentMediaItemSeekable(): Boolean {
        return exoPlayer.isCurrentMediaItemSeekable
    }

    override fun isCurrentWindowDynamic(): Boolean {
        return exoPlayer.isCurrentWindowDynamic
    }

    override fun isCurrentWindowLive(): Boolean {
        return exoPlayer.isCurrentWindowLive
    }

    override fun isCurrentWindowSeekable(): Boolean {
        return exoPlayer.isCurrentWindowSeekable
    }

    override fun isDeviceMuted(): Boolean {
        return exoPlayer.isDeviceMuted
    }

    override fun isLoading(): Boolean {
        return exoPlayer.isLoading
    }

    override fun isPlaying(): Boolean {
        return exoPlayer.isPlaying
    }

    override fun isPlayingAd(): Boolean {
        return exoPlayer.isPlayingAd
    }

    override fun isTunnelingEnabled(): Boolean {
        return exoPlayer.isTunnelingEnabled
    }

    override fun moveMediaItem(currentIndex: Int, newIndex: Int) {
        exoPlayer.moveMediaItem(currentIndex, newIndex)
    }

    override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) {
        exoPlayer.moveMediaItems(fromIndex, toIndex, newIndex)
    }

    override fun next() {
        exoPlayer.next()
    }

    override fun previous() {
        exoPlayer.previous()
    }

    /**
     * This overload prepares exoPlayer directly, without the preroll check that the no-argument
     * prepare() applies.
     */
    override fun prepare(mediaSource: MediaSource) {
        exoPlayer.prepare(mediaSource)
    }

    override fun prepare(mediaSource: MediaSource, resetPosition: Boolean, resetState: Boolean) {
        exoPlayer.prepare(mediaSource, resetPosition, resetState)
    }

    override fun removeAnalyticsListener(listener: AnalyticsListener) {
        exoPlayer.removeAnalyticsListener(listener)
    }

    override fun removeAudioOffloadListener(listener: ExoPlayer.AudioOffloadListener) {
        exoPlayer.removeAudioOffloadListener(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        exoPlayer.removeListener(listener)
    }

    override fun removeMediaItem(index: Int) {
        exoPlayer.removeMediaItem(index)
    }

    override fun removeMediaItems(fromIndex: Int, toIndex: Int) {
        exoPlayer.removeMediaItems(fromIndex, toIndex)
    }

    /** Retrying is preparing again (media3 1.4 has no separate retry). */
    fun retry() {
        // Calls exoPlayer.prepare directly, so it prepares even while prerollPrepared is false and
        // prepare() would only set prepareFlag.
        exoPlayer.prepare()
    }

    override fun seekBack() {
        exoPlayer.seekBack()
    }

    override fun seekForward() {
        exoPlayer.seekForward()
    }

    override fun seekTo(windowIndex: Int, positionMs: Long) {
        exoPlayer.seekTo(windowIndex, positionMs)
    }

    override fun seekTo(positionMs: Long) {
        exoPlayer.seekTo(positionMs)
    }

    override fun seekToDefaultPosition() {
        exoPlayer.seekToDefaultPosition()
    }

    override fun seekToDefaultPosition(windowIndex: Int) {
        exoPlayer.seekToDefaultPosition(windowIndex)
    }

    override fun seekToNext() {
        exoPlayer.seekToNext()
    }

    override fun seekToNextMediaItem() {
        exoPlayer.seekToNextMediaItem()
    }

    override fun seekToNextWindow() {
        exoPlayer.seekToNextWindow()
    }

    override fun seekToPrevious() {
        exoPlayer.seekToPrevious()
    }

    override fun seekToPreviousMediaItem() {
        exoPlayer.seekToPreviousMediaItem()
    }

    override fun seekToPreviousWindow() {
        exoPlayer.seekToPreviousWindow()
    }

    override fun setAudioAttributes(audioAttributes: AudioAttributes, handleAudioFocus: Boolean) {
        exoPlayer.setAudioAttributes(audioAttributes, handleAudioFocus)
    }

    override fun setAudioSessionId(audioSessionId: Int) {
        exoPlayer.setAudioSessionId(audioSessionId)
    }

    override fun setAuxEffectInfo(auxEffectInfo: AuxEffectInfo) {
        exoPlayer.setAuxEffectInfo(auxEffectInfo)
    }

    override fun setCameraMotionListener(listener: CameraMotionListener) {
        exoPlayer.setCameraMotionListener(listener)
    }

    override fun setDeviceVolume(volume: Int) {
        exoPlayer.setDeviceVolume(volume)
    }

    override fun setForegroundMode(foregroundMode: Boolean) {
        exoPlayer.setForegroundMode(foregroundMode)
    }

    override fun setHandleAudioBecomingNoisy(handleAudioBecomingNoisy: Boolean) {
        exoPlayer.setHandleAudioBecomingNoisy(handleAudioBecomingNoisy)
    }

    /** Holding a wake lock while playing is the local wake mode (media3 1.4). */
    fun setHandleWakeLock(handleWakeLock: Boolean) {
        // Passing false selects WAKE_MODE_NONE, which overrides any wake mode set earlier through
        // setWakeMode.
        exoPlayer.setWakeMode(if (handleWakeLock) androidx.media3.common.C.WAKE_MODE_LOCAL else androidx.media3.common.C.WAKE_MODE_NONE)
    }

    override fun setMediaItems(mediaItems: MutableList<MediaItem>, resetPosition: Boolean) {
        exoPlayer.setMediaItems(mediaItems, resetPosition)
    }

    override fun setMediaItems(mediaItems: MutableList<MediaItem>, startIndex: Int, startPositionMs: Long) {
        exoPlayer.setMediaItems(mediaItems, startIndex, startPositionMs)
    }

    /**
     * Like the other media-source setters, this goes straight to exoPlayer with no ad config
     * lookup.
     */
    override fun setMediaSource(mediaSource: MediaSource) {
        exoPlayer.setMediaSource(mediaSource)
    }

    override fun setMediaSource(mediaSource: MediaSource, resetPosition: Boolean) {
        exoPlayer.setMediaSource(mediaSource, resetPosition)
    }

    override fun setMediaSource(mediaSource: MediaSource, startPositionMs: Long) {
        exoPlayer.setMediaSource(mediaSource, startPositionMs)
    }

    override fun setMediaSources(mediaSources: MutableList<MediaSource>) {
        exoPlayer.setMediaSources(mediaSources)
    }

    override fun setMediaSources(mediaSources: MutableList<MediaSource>, resetPosition: Boolean) {
        exoPlayer.setMediaSources(mediaSources, resetPosition)
    }

    override fun setMediaSources(mediaSources: MutableList<MediaSource>, startWindowIndex: Int, startPositionMs: Long) {
        exoPlayer.setMediaSources(mediaSources, startWindowIndex, startPositionMs)
    }

    override fun setPauseAtEndOfMediaItems(pauseAtEndOfMediaItems: Boolean) {
        exoPlayer.setPauseAtEndOfMediaItems(pauseAtEndOfMediaItems)
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        exoPlayer.setPlaybackParameters(playbackParameters)
    }

    override fun setPlaybackSpeed(speed: Float) {
        exoPlayer.setPlaybackSpeed(speed)
    }

    override fun setPlaylistMetadata(mediaMetadata: MediaMetadata) {
        exoPlayer.setPlaylistMetadata(mediaMetadata)
    }

    override fun setPreferredAudioDevice(audioDeviceInfo: AudioDeviceInfo?) {
        exoPlayer.setPreferredAudioDevice(audioDeviceInfo)
    }

    override fun setPriorityTaskManager(priorityTaskManager: PriorityTaskManager?) {
        exoPlayer.setPriorityTaskManager(priorityTaskManager)
    }

    override fun setRepeatMode(repeatMode: Int) {
        exoPlayer.repeatMode = repeatMode
    }

    override fun setSeekParameters(seekParameters: SeekParameters?) {
        exoPlayer.setSeekParameters(seekParameters)
    }

    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) {
        exoPlayer.shuffleModeEnabled = shuffleModeEnabled
    }

    override fun setShuffleOrder(shuffleOrder: ShuffleOrder) {
        exoPlayer.setShuffleOrder(shuffleOrder)
    }

    override fun setSkipSilenceEnabled(skipSilenceEnabled: Boolean) {
        exoPlayer.skipSilenceEnabled = skipSilenceEnabled
    }

    override fun setTrackSelectionParameters(trackSelectionParameters: TrackSelectionParameters) {
        exoPlayer.setTrackSelectionParameters(trackSelectionParameters)
    }

    override fun setVideoChangeFrameRateStrategy(videoChangeFrameRateStrategy: Int) {
        exoPlayer.setVideoChangeFrameRateStrategy(videoChangeFrameRateStrategy)
    }

    override fun setVideoFrameMetadataListener(listener: VideoFrameMetadataListener) {
        exoPlayer.setVideoFrameMetadataListener(listener)
    }

    override fun setVideoScalingMode(videoScalingMode: Int) {
        exoPlayer.setVideoScalingMode(videoScalingMode)
    }

    /**
     * A raw Surface or SurfaceHolder is not a View, so there is nothing to place the ad view
     * beside. Only setVideoSurfaceView and setVideoTextureView add it.
     */
    override fun setVideoSurface(surface: Surface?) {
        exoPlayer.setVideoSurface(surface)
    }

    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        exoPlayer.setVideoSurfaceHolder(surfaceHolder)
    }

    override fun setVolume(volume: Float) {
        exoPlayer.volume = volume
    }

    override fun setWakeMode(wakeMode: Int) {
        exoPlayer.setWakeMode(wakeMode)
    }
    // endregion


    // Utils

    private fun addAdViewIfNeeded(playerView: View) {
        // Once the ad view has been added, later view setters leave it where it is until release
        // removes it.
        if (adViewAdded) return
        logger.debug { "Adding FlowerAdView to the player view hierarchy." }

        // A view with no parent, or with a parent that is not a ViewGroup, gets no ad view.
        // adViewAdded then stays false, so a later setter call can try again.
        val parent = playerView.parent?.let { it as? ViewGroup } ?: return

        // The player view's position is read so that, outside a FrameLayout, the ad view can go
        // directly after it and draw above it.
        val index = parent.indexOfChild(playerView)
        // An Android View can have only one parent, and addView throws IllegalStateException if it
        // still has one, so the ad view is detached first.
        if (flowerAdView.parent != null) {
            (flowerAdView.parent as ViewGroup).removeView(flowerAdView)
        }
        flowerAdView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // FrameLayout.addView appends at the end, which is the top of the drawing order, so the ad
        // view covers every child. Other parents get it right after the player view; for example,
        // a player at index 0 puts the ad view at index 1.
        if (parent is FrameLayout) parent.addView(flowerAdView)
        else parent.addView(flowerAdView, index + 1)
        adViewAdded = true
    }

    private fun removeAdViewIfNeeded() {
        // Does nothing unless the view was added. The safe cast skips removal if the ad view has
        // already lost its parent. Clearing the flag lets the next surface or texture view call
        // insert the ad view again.
        if (!adViewAdded) return

        (flowerAdView.parent as? ViewGroup)?.removeView(flowerAdView)
        adViewAdded = false
    }
}
