package com.zalvara.connect.luigiPlayer.player

import com.zalvara.connect.luigiPlayer.models.VideoData

/**
 * A listener receives callbacks from [PlayerView].
 */
interface PlayerViewListener {

    /**
     * Called when the current time changes.
     *
     * @param playerView The [PlayerView].
     * @param currentTime The new time.
     */
    fun onCurrentTimeChanged(playerView: PlayerView, currentTime: Long) { }

    /**
     * Called on a timer tick while a free preview is set and the current time is unchanged.
     *
     * @param playerView The [PlayerView].
     */
    fun onFreePreviewTimeChanged(playerView: PlayerView) { }

    /**
     * Called when the entire free preview ends.
     *
     * @param playerView The [PlayerView].
     */
    fun onFreePreviewEnded(playerView: PlayerView) { }

    /**
     * Called when a new [state][PlayerView.State] is set.
     *
     * @param playerView The [PlayerView].
     * @param state The new state.
     */
    fun onStateChanged(playerView: PlayerView, state: PlayerView.State) { }

    /**
     * Called when a new [VideoData] will be set.
     *
     * @param playerView The [PlayerView].
     * @param videoData The current data.
     * @param newVideoData The new data.
     */
    fun onVideoDataWillChange(
        playerView: PlayerView,
        videoData: VideoData?,
        newVideoData: VideoData?,
    ) { }

    /**
     * Called when a new [VideoData] was set.
     *
     * @param playerView The [PlayerView].
     * @param oldVideoData The previous data.
     * @param videoData The current data.
     */
    fun onVideoDataDidChange(
        playerView: PlayerView,
        oldVideoData: VideoData?,
        videoData: VideoData?,
    ) { }

    /**
     * Called when a new tracks info is ready/changed.
     *
     * @param playerView The [PlayerView].
     */
    fun onTracksChanged(playerView: PlayerView) { }

    /**
     * Called when zoom status changes.
     *
     * @param playerView The [PlayerView].
     * @param isZoomed The new zoom status.
     */
    fun onZoomStatusChanged(playerView: PlayerView, isZoomed: Boolean) { }

    /**
     * Called when the full screen state changes.
     *
     * @param playerView The [PlayerView].
     * @param isFullScreen The new fullScreen state.
     */
    fun onFullScreenChanged(playerView: PlayerView, isFullScreen: Boolean) { }

    /**
     * Called when events are being reloaded.
     */
    fun eventsReloading() { }

}
