package com.zalvara.connect.luigiPlayer.player

import com.zalvara.connect.luigiPlayer.models.VideoData

/**
 * A PlayerView.Listener told of the player's life in the terms the app's observers use: attached
 * (when added), ready (playing), tracks loaded (onPlaybackStarted), each second's position, the
 * controls shown or hidden, and the video data switched.
 */
interface PlayerViewObserver : PlayerView.Listener {
    fun onAttached(playerView: PlayerView) {}

    fun onPlayerReady(playerView: PlayerView) {}

    fun onPlaybackStarted(playerView: PlayerView) {}

    fun onPositionChanged(playerView: PlayerView, position: Long) {}

    fun onControlsVisibilityChanged(playerView: PlayerView, visible: Boolean) {}

    fun onVideoSwitched(playerView: PlayerView, oldData: VideoData?, newData: VideoData?) {}

    override fun onStateChanged(view: PlayerView, state: PlayerView.State) {
        if (state == PlayerView.State.Playing) onPlayerReady(view)
    }

    override fun onTracksChanged(view: PlayerView) {
        onPlaybackStarted(view)
    }

    override fun onVideoDataDidChange(view: PlayerView, previousVideoData: VideoData?, videoData: VideoData?) {
        onVideoSwitched(view, previousVideoData, videoData)
    }
}
