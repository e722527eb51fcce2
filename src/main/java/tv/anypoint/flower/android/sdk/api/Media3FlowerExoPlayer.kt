/*
 * Wraps an ExoPlayer as a Media3 Player and passes almost every call straight through, adding ad
 * handling in three places: media-item setting, surface attachment, and stop/release. When a
 * SurfaceView is set, a FlowerAdView is inserted into the same parent so it covers the video. Each
 * setMediaItem overload goes through handleMediaItemWithAds. That method asks the ads manager once
 * for a replacement stream URL and loads it into ExoPlayer. The stored URL blocks further rewrites
 * until stop() clears it. Call setAdConfig before setMediaItem, and call setVideoSurfaceView after
 * the surface view has a ViewGroup parent, or the ad view is not inserted.
 */
package tv.anypoint.flower.android.sdk.api

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Size
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer

import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener
import tv.anypoint.flower.sdk.core.api.MediaPlayerHook
import tv.anypoint.flower.sdk.core.util.FLogging
import tv.anypoint.flower.sdk.core.util.Logger

/**
 * Media3FlowerExoPlayer is a wrapper for a media3 exoplayer that add support to show and remove
 * [FlowerAdView] automatically
 *
 * @param exoPlayer: the actual player that will be controlled
 */
@SuppressLint("UnsafeOptInUsageError")
open class Media3FlowerExoPlayer(
    private val exoPlayer: ExoPlayer,
    context: Context
) : Player {

    /**
     * Used only to warn when a media item is loaded without the ad stream rewrite.
     */
    private val logger: Logger = FLogging(null).logger
    /**
     * One ad view per wrapper; its adsManager handles listener registration, the channel URL
     * rewrite and stopping, so this view outlives any single media item.
     */
    private val flowerAdView = FlowerAdView(context)
    /**
     * Last surface view passed to setVideoSurfaceView; its parent decides where the ad view is
     * inserted. clearVideoSurfaceView does not reset it.
     */
    private var surfaceView: SurfaceView? = null

    /**
     * Stored as the general FlowerAdConfig type, but handleMediaItemWithAds casts it to
     * FlowerLinearTvAdConfig; any other subtype, or null, is treated as no config.
     */
    private var adConfig: FlowerAdConfig? = null
    /**
     * Non-null once a rewrite has happened and acts as the rewrite guard: later setMediaItem calls
     * load their item unchanged until stop() sets it back to null.
     */
    private var changedChannelUrl: String? = null

    /**
     * Records whether this wrapper has inserted the ad view, so insertion happens at most once and
     * removal is a no-op when nothing was inserted.
     */
    private var adViewAdded = false

    /**
     * Takes effect only on the next rewrite; if changedChannelUrl is already set, a new config is
     * ignored until stop().
     */
    fun setAdConfig(adConfig: FlowerLinearTvAdConfig) {
        this.adConfig = adConfig
    }

    /**
     * Ad listeners register on the ads manager, not on ExoPlayer; Player.Listener instances go
     * through addListener instead.
     */
    fun addAdListener(listener: FlowerAdsManagerListener) {
        flowerAdView.adsManager.addListener(listener)
    }

    fun removeAdListener(listener: FlowerAdsManagerListener) {
        flowerAdView.adsManager.removeListener(listener)
    }

    /**
     * A null surface is still forwarded to ExoPlayer but leaves the ad view in place. Because
     * insertion runs once, a later, different surface view does not move the ad view to its
     * parent.
     */
    override fun setVideoSurfaceView(surfaceView: SurfaceView?) {
        this.surfaceView = surfaceView
        exoPlayer.setVideoSurfaceView(surfaceView)
        if (surfaceView != null) {
            addAdViewIfNeeded()
        }
    }

    /**
     * If the surface has no ViewGroup parent yet, this returns without setting adViewAdded, so a
     * later setVideoSurfaceView call can try again.
     */
    private fun addAdViewIfNeeded() {
        if (adViewAdded) return
        val surfaceView = surfaceView ?: return
        val surfaceViewParent = surfaceView.parent as? ViewGroup ?: return
        // Position of the surface among its siblings; for example, a surface at index 0 makes the
        // ad view go in at index 1, which draws after it and so on top.
        val indexBelowAdView = surfaceViewParent.indexOfChild(surfaceView)
        // A View may have only one parent, and addView throws if it already has one, so any
        // earlier attachment is removed first.
        flowerAdView.parent?.let { (it as ViewGroup).removeView(flowerAdView) }
        // -1 is MATCH_PARENT, so the ad view fills the parent in both directions.
        flowerAdView.layoutParams = FrameLayout.LayoutParams(-1, -1)
        // In a FrameLayout the ad view is appended last and draws above every child. Other
        // ViewGroups get it right after the surface, so the siblings that followed the surface
        // keep their order above it.
        if (surfaceViewParent is FrameLayout) {
            surfaceViewParent.addView(flowerAdView)
        } else {
            surfaceViewParent.addView(flowerAdView, indexBelowAdView + 1)
        }
        adViewAdded = true
    }

    /**
     * Detaches from whatever parent the ad view currently has and clears the flag, so a later
     * setVideoSurfaceView can insert it again.
     */
    private fun removeAdViewIfNeeded() {
        if (!adViewAdded) return
        val parent = flowerAdView.parent as? ViewGroup
        parent?.removeView(flowerAdView)
        adViewAdded = false
    }

    override fun setMediaItem(mediaItem: MediaItem) {
        handleMediaItemWithAds(mediaItem)
    }

    /**
     * resetPosition is not used; the item is loaded through ExoPlayer's single-argument
     * setMediaItem, which resets the position.
     */
    override fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean) {
        handleMediaItemWithAds(mediaItem)
    }

    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) {
        handleMediaItemWithAds(mediaItem)
        // The seek runs after the (possibly rewritten) item is set, so the start position applies
        // to the stream actually loaded.
        exoPlayer.seekTo(startPositionMs)
    }

    // Replaces the channel stream with the ad-enabled one on the first call after stop()
    private fun handleMediaItemWithAds(mediaItem: MediaItem) {
        // Items built without a URI have no localConfiguration, so they are loaded unchanged.
        val uri = mediaItem.localConfiguration?.uri
        if (uri == null) {
            logger.warn { "FlowerExoPlayer2 will play without FlowerAds since mediaItem uri is null" }
            exoPlayer.setMediaItem(mediaItem)
            return
        }
        // With no usable linear TV config there is nothing to build the ad request from, so the
        // item is loaded as given.
        val config = adConfig as? FlowerLinearTvAdConfig
        if (config == null) {
            logger.warn { "FlowerExoPlayer2 will play without FlowerAds since adConfig was not properly set." }
            exoPlayer.setMediaItem(mediaItem)
            return
        }
        // Example: channel A rewrites and stores a URL; a later setMediaItem with channel B loads
        // B's original item unchanged, because only stop() resets this guard.
        if (changedChannelUrl != null) {
            exoPlayer.setMediaItem(mediaItem)
            return
        }
        // Sends the original URI and the config values to the ads manager, with absent maps
        // replaced by empty maps. The hook hands over the wrapped ExoPlayer through a lambda. The
        // returned URL is stored as the guard.
        changedChannelUrl = flowerAdView.adsManager.changeChannelUrl(
            uri.toString(),
            config.adTagUrl,
            config.channelId,
            config.extraParams ?: emptyMap(),
            MediaPlayerHookImpl { exoPlayer },
            config.adTagHeaders ?: emptyMap(),
            config.channelStreamHeaders ?: emptyMap(),
            config.prerollAdTagUrl
        )
        // Only the URI is carried into the new item, so the original item's metadata and other
        // settings are not passed to ExoPlayer.
        exoPlayer.setMediaItem(MediaItem.Builder().setUri(changedChannelUrl).build())
    }

    @UnstableApi
    override fun isCurrentWindowDynamic(): Boolean {
        return exoPlayer.isCurrentWindowDynamic
    }

    override fun getCurrentPeriodIndex(): Int {
        return exoPlayer.currentPeriodIndex
    }

    /**
     * Playlist setters and adders go straight to ExoPlayer, so items loaded this way never get the
     * ad stream rewrite.
     */
    override fun setMediaItems(mediaItems: MutableList<MediaItem>) {
        exoPlayer.setMediaItems(mediaItems)
    }

    override fun setMediaItems(
        mediaItems: MutableList<MediaItem>,
        startIndex: Int,
        startPositionMs: Long
    ) {
        exoPlayer.setMediaItems(mediaItems, startIndex, startPositionMs)
    }

    override fun getContentDuration(): Long {
        return exoPlayer.contentDuration
    }

    override fun seekForward() {
        exoPlayer.seekForward()
    }

    override fun getPlayerError(): PlaybackException? {
        return exoPlayer.playerError
    }

    override fun addMediaItem(index: Int, mediaItem: MediaItem) {
        exoPlayer.addMediaItem(index, mediaItem)
    }

    override fun addMediaItems(index: Int, mediaItems: MutableList<MediaItem>) {
        exoPlayer.addMediaItems(index, mediaItems)
    }

    override fun addMediaItems(mediaItems: MutableList<MediaItem>) {
        exoPlayer.addMediaItems(mediaItems)
    }

    @IntRange(from = 0)
    override fun getDeviceVolume(): Int {
        return exoPlayer.deviceVolume
    }

    override fun isDeviceMuted(): Boolean {
        return exoPlayer.isDeviceMuted
    }

    /**
     * Texture views are forwarded as is; only setVideoSurfaceView inserts the ad view.
     */
    override fun setVideoTextureView(textureView: TextureView?) {
        return exoPlayer.setVideoTextureView(textureView)
    }

    override fun clearVideoTextureView(textureView: TextureView?) {
        exoPlayer.clearVideoTextureView(textureView)
    }

    override fun setMediaItems(mediaItems: MutableList<MediaItem>, resetPosition: Boolean) {
        exoPlayer.setMediaItems(mediaItems, resetPosition)
    }

    override fun getNextMediaItemIndex(): Int {
        return exoPlayer.nextMediaItemIndex
    }

    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) {
        exoPlayer.shuffleModeEnabled = shuffleModeEnabled
    }

    override fun getCurrentMediaItemIndex(): Int {
        return exoPlayer.currentMediaItemIndex
    }

    @IntRange(from = 0, to = 100)
    override fun getBufferedPercentage(): Int {
        return exoPlayer.bufferedPercentage
    }

    override fun getCurrentMediaItem(): MediaItem? {
        return exoPlayer.currentMediaItem
    }

    override fun getDuration(): Long {
        return exoPlayer.duration
    }

    /**
     * Ads stop before the ad view is detached, and the player is released last. changedChannelUrl
     * is not cleared here, unlike in stop().
     */
    override fun release() {
        flowerAdView.adsManager.stop()
        removeAdViewIfNeeded()
        exoPlayer.release()
    }

    override fun hasNextMediaItem(): Boolean {
        return exoPlayer.hasNextMediaItem()
    }

    override fun setDeviceVolume(@IntRange(from = 0) volume: Int) {
        exoPlayer.deviceVolume = volume
    }

    override fun setPlaybackSpeed(@FloatRange(from = 0.0, fromInclusive = false) speed: Float) {
        exoPlayer.setPlaybackSpeed(speed)
    }

    override fun getPlaybackParameters(): PlaybackParameters {
        return exoPlayer.playbackParameters
    }

    override fun getPlayWhenReady(): Boolean {
        return exoPlayer.playWhenReady
    }

    override fun setTrackSelectionParameters(parameters: TrackSelectionParameters) {
        exoPlayer.trackSelectionParameters = parameters
    }

    override fun getSeekForwardIncrement(): Long {
        return exoPlayer.seekForwardIncrement
    }

    override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) {
        exoPlayer.moveMediaItems(fromIndex, toIndex, newIndex)
    }

    override fun addMediaItem(mediaItem: MediaItem) {
        exoPlayer.addMediaItem(mediaItem)
    }

    @UnstableApi
    override fun getPreviousWindowIndex(): Int {
        return exoPlayer.previousWindowIndex
    }

    override fun getContentBufferedPosition(): Long {
        return exoPlayer.contentBufferedPosition
    }

    override fun getBufferedPosition(): Long {
        return exoPlayer.bufferedPosition
    }

    override fun setRepeatMode(repeatMode: Int) {
        exoPlayer.repeatMode = repeatMode
    }

    @UnstableApi
    override fun getCurrentWindowIndex(): Int {
        return exoPlayer.currentWindowIndex
    }

    @UnstableApi
    override fun hasNextWindow(): Boolean {
        return exoPlayer.hasNextWindow()
    }

    /**
     * Reports ExoPlayer's own ad state from the wrapped player; the wrapper adds nothing here.
     */
    override fun isPlayingAd(): Boolean {
        return exoPlayer.isPlayingAd
    }

    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        exoPlayer.setVideoSurfaceHolder(surfaceHolder)
    }

    @UnstableApi
    override fun getSurfaceSize(): Size {
        return exoPlayer.surfaceSize
    }

    override fun decreaseDeviceVolume() {
        exoPlayer.decreaseDeviceVolume()
    }

    override fun setVideoSurface(surface: Surface?) {
        exoPlayer.setVideoSurface(surface)
    }

    override fun clearMediaItems() {
        exoPlayer.clearMediaItems()
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        exoPlayer.playbackParameters = playbackParameters
    }

    @UnstableApi
    override fun getCurrentManifest(): Any? {
        return exoPlayer.currentManifest
    }

    /**
     * Player listeners attach to ExoPlayer directly, so they see events for the rewritten stream
     * URL rather than the original item.
     */
    override fun addListener(listener: Player.Listener) {
        exoPlayer.addListener(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        exoPlayer.removeListener(listener)
    }

    override fun isCurrentMediaItemLive(): Boolean {
        return exoPlayer.isCurrentMediaItemLive
    }

    override fun getTotalBufferedDuration(): Long {
        return exoPlayer.totalBufferedDuration
    }

    override fun getVideoSize(): VideoSize {
        return exoPlayer.videoSize
    }

    override fun getMediaItemCount(): Int {
        return exoPlayer.mediaItemCount
    }

    override fun getApplicationLooper(): Looper {
        return exoPlayer.applicationLooper
    }

    override fun increaseDeviceVolume() {
        return exoPlayer.increaseDeviceVolume()
    }

    override fun getCurrentCues(): CueGroup {
        return exoPlayer.currentCues
    }

    override fun isCurrentMediaItemSeekable(): Boolean {
        return exoPlayer.isCurrentMediaItemSeekable
    }

    /**
     * Calls ExoPlayer directly, without stopping the ads manager or clearing changedChannelUrl as
     * stop() does.
     */
    @UnstableApi
    fun stop(reset: Boolean) {
        exoPlayer.stop(reset)
    }

    @UnstableApi
    override fun next() {
        exoPlayer.next()
    }

    override fun seekTo(position: Long) {
        exoPlayer.seekTo(position)
    }

    override fun isLoading(): Boolean {
        return exoPlayer.isLoading
    }

    override fun setVolume(@FloatRange(from = 0.0, to = 1.0) volume: Float) {
        exoPlayer.volume = volume
    }

    override fun isCommandAvailable(command: Int): Boolean {
        return exoPlayer.isCommandAvailable(command)
    }

    override fun seekToNext() {
        exoPlayer.seekToNext()
    }

    override fun clearVideoSurface() {
        exoPlayer.clearVideoSurface()
    }

    override fun clearVideoSurface(surface: Surface?) {
        exoPlayer.clearVideoSurface(surface)
    }

    @UnstableApi
    override fun seekToPreviousWindow() {
        exoPlayer.seekToPreviousWindow()
    }

    override fun clearVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        exoPlayer.clearVideoSurfaceHolder(surfaceHolder)
    }

    override fun getSeekBackIncrement(): Long {
        return exoPlayer.seekBackIncrement
    }

    override fun getDeviceInfo(): DeviceInfo {
        return exoPlayer.deviceInfo
    }

    /**
     * prepare is not triggered by setMediaItem here, so callers prepare after setting the item, as
     * with a plain ExoPlayer.
     */
    override fun prepare() {
        exoPlayer.prepare()
    }

    override fun seekToPrevious() {
        exoPlayer.seekToPrevious()
    }

    override fun getMediaMetadata(): MediaMetadata {
        return exoPlayer.mediaMetadata
    }

    override fun getCurrentLiveOffset(): Long {
        return exoPlayer.currentLiveOffset
    }

    @FloatRange(from = 0.0, to = 1.0)
    override fun getVolume(): Float {
        return exoPlayer.volume
    }

    override fun getPlaybackSuppressionReason(): Int {
        return exoPlayer.playbackSuppressionReason
    }

    override fun setDeviceMuted(muted: Boolean) {
        exoPlayer.setDeviceMuted(muted)
    }

    override fun getPlaylistMetadata(): MediaMetadata {
        return exoPlayer.playlistMetadata
    }

    override fun setPlaylistMetadata(mediaMetadata: MediaMetadata) {
        exoPlayer.playlistMetadata = mediaMetadata
    }

    override fun getCurrentTimeline(): Timeline {
        return exoPlayer.currentTimeline
    }

    override fun getMaxSeekToPreviousPosition(): Long {
        return exoPlayer.maxSeekToPreviousPosition
    }

    override fun getAudioAttributes(): AudioAttributes {
        return exoPlayer.audioAttributes
    }

    override fun getPlaybackState(): Int {
        return exoPlayer.playbackState
    }

    override fun getAvailableCommands(): Player.Commands {
        return exoPlayer.availableCommands
    }

    override fun getTrackSelectionParameters(): TrackSelectionParameters {
        return exoPlayer.trackSelectionParameters
    }

    override fun getCurrentTracks(): Tracks {
        return exoPlayer.currentTracks
    }

    override fun isCurrentMediaItemDynamic(): Boolean {
        return exoPlayer.isCurrentMediaItemDynamic
    }

    @UnstableApi
    override fun getNextWindowIndex(): Int {
        return exoPlayer.nextWindowIndex
    }

    /**
     * Stops the ads manager first, then clears the guard so the next setMediaItem goes through the
     * ad rewrite again, and stops the player last.
     */
    override fun stop() {
        flowerAdView.adsManager.stop()
        changedChannelUrl = null
        exoPlayer.stop()
    }

    override fun seekToDefaultPosition() {
        exoPlayer.seekToDefaultPosition()
    }

    override fun seekToDefaultPosition(mediaItemIndex: Int) {
        exoPlayer.seekToDefaultPosition(mediaItemIndex)
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        exoPlayer.playWhenReady = playWhenReady
    }

    override fun removeMediaItem(index: Int) {
        exoPlayer.removeMediaItem(index)
    }

    override fun getShuffleModeEnabled(): Boolean {
        return exoPlayer.shuffleModeEnabled
    }

    override fun getContentPosition(): Long {
        return exoPlayer.contentPosition
    }

    override fun getMediaItemAt(index: Int): MediaItem {
        return exoPlayer.getMediaItemAt(index)
    }

    @UnstableApi
    override fun previous() {
        exoPlayer.previous()
    }

    override fun seekTo(windowIndex: Int, positionMs: Long) {
        exoPlayer.seekTo(windowIndex, positionMs)
    }

    override fun removeMediaItems(fromIndex: Int, toIndex: Int) {
        exoPlayer.removeMediaItems(fromIndex, toIndex)
    }

    override fun getRepeatMode(): Int {
        return exoPlayer.repeatMode
    }

    /**
     * Only ExoPlayer is told; the ad view stays attached and the stored surfaceView is unchanged.
     */
    override fun clearVideoSurfaceView(surfaceView: SurfaceView?) {
        exoPlayer.clearVideoSurfaceView(surfaceView)
    }

    @UnstableApi
    override fun isCurrentWindowSeekable(): Boolean {
        return exoPlayer.isCurrentWindowSeekable
    }

    @UnstableApi
    override fun isCurrentWindowLive(): Boolean {
        return exoPlayer.isCurrentWindowLive
    }

    override fun canAdvertiseSession(): Boolean {
        return exoPlayer.canAdvertiseSession()
    }

    @UnstableApi
    override fun hasPreviousWindow(): Boolean {
        return exoPlayer.hasPreviousWindow()
    }

    /**
     * Play and pause act only on ExoPlayer; the ads manager is not informed by these calls.
     */
    override fun pause() {
        return exoPlayer.pause()
    }

    override fun play() {
        return exoPlayer.play()
    }

    override fun getPreviousMediaItemIndex(): Int {
        return exoPlayer.previousMediaItemIndex
    }

    override fun getCurrentPosition(): Long {
        return exoPlayer.currentPosition
    }

    override fun getCurrentAdGroupIndex(): Int {
        return exoPlayer.currentAdGroupIndex
    }

    override fun getCurrentAdIndexInAdGroup(): Int {
        return exoPlayer.currentAdIndexInAdGroup
    }

    @UnstableApi
    override fun hasNext(): Boolean {
        return exoPlayer.hasNext()
    }

    @UnstableApi
    override fun hasPrevious(): Boolean {
        return exoPlayer.hasPrevious()
    }

    override fun hasPreviousMediaItem(): Boolean {
        return exoPlayer.hasPreviousMediaItem()
    }

    override fun isPlaying(): Boolean {
        return exoPlayer.isPlaying
    }

    override fun moveMediaItem(currentIndex: Int, newIndex: Int) {
        exoPlayer.moveMediaItem(currentIndex, newIndex)
    }

    override fun seekBack() {
        exoPlayer.seekBack()
    }

    override fun seekToNextMediaItem() {
        exoPlayer.seekToNextMediaItem()
    }

    @UnstableApi
    override fun seekToNextWindow() {
        exoPlayer.seekToNextWindow()
    }

    override fun seekToPreviousMediaItem() {
        exoPlayer.seekToPreviousMediaItem()
    }

    /**
     * Resolves the player each time getPlayer is called by invoking the supplied function; in
     * handleMediaItemWithAds that function returns the wrapped ExoPlayer.
     */
    class MediaPlayerHookImpl(private val getPlayerFn: () -> Any) : MediaPlayerHook {
        override fun getPlayer(): Any? {
            return getPlayerFn()
        }
    }
}
