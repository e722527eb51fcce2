package com.zalvara.connect.luigiPlayer.player

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.ui.SubtitleView
import com.zalvara.connect.apac.R
import com.zalvara.connect.luigiPlayer.models.ErrorData

/**
 * Receives player events and hands each one to the wrapping PlayerView, which holds the player,
 * the video data and the views that react.
 */
class ExoPlayerListener(private val playerView: PlayerView) : Player.Listener {

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // Apply a pending start position once the source has been loaded
        if (playerView.exoPlayer != null && timeline.windowCount > 0 && reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE) {
            // The position is cleared after the seek, so later source updates on the same item do
            // not jump back to it.
            playerView.videoData?.initialPosition?.let {
                playerView.seekTo(it)
                playerView.videoData?.initialPosition = null
            }
        }
    }

    override fun onRenderedFirstFrame() {
        println("ExoPlayer.Listener onRenderedFirstFrame")
        // The flag is set only here, so it stays false until a frame has actually been drawn.
        playerView.setHasRenderedFirstFrame(true)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        println("ExoPlayer.Listener onIsPlayingChanged $isPlaying")
        // Playing and playback state changes both go through updateState, so the view reads the
        // current player state in one place.
        playerView.updateState()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        println("ExoPlayer.Listener onPlaybackStateChanged $playbackState")
        playerView.updateState()
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        println("ExoPlayer.Listener onVideoSizeChanged $videoSize")
        playerView.resizeAspectRatio(videoSize)
    }

    override fun onCues(cueGroup: CueGroup) {
        // Cues are drawn by the view's own subtitle view.
        playerView.viewBinding.subtitleView.setCues(cueGroup.cues)
    }

    override fun onPlayerError(error: PlaybackException) {
        println("ExoPlayer.Listener onPlayerError : $error")
        var cause: String?
        val exoPlaybackException = error as? ExoPlaybackException
        val errorData = ErrorData()

        errorData.title = ""
        errorData.message = ""
        errorData.errorCode = exoPlaybackException?.errorCode

        // Only these four codes pick a resource. A network failure sets both title and message.
        // The other three set only a message, and any other code leaves both resource ids at 0.
        when (exoPlaybackException?.errorCode) {
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> {
                errorData.titleResId = R.string.luigi_error_title_network
                errorData.messageResId = R.string.luigi_error_network_problem
            }
            PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> {
                errorData.messageResId = R.string.luigi_error_message
            }
            PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED -> {
                errorData.messageResId = R.string.luigi_error_license_problem
            }
            PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR -> {
                errorData.messageResId = R.string.luigi_error_license_problem
            }

        }



        // A title id of 0 means nothing was chosen above, so the title comes from the exception
        // type. For example, a bad HTTP status gets its title here.
        if (errorData.titleResId == 0) {
            errorData.title = ""
            errorData.titleResId = when (exoPlaybackException?.type) {
                ExoPlaybackException.TYPE_REMOTE -> R.string.luigi_error_title_remote
                ExoPlaybackException.TYPE_RENDERER -> R.string.luigi_error_title_renderer
                ExoPlaybackException.TYPE_SOURCE -> R.string.luigi_error_title_source
                ExoPlaybackException.TYPE_UNEXPECTED -> R.string.luigi_error_title_unexpected
                else -> R.string.luigi_error_title_unknown
            }
        }

        if (errorData.messageResId == 0) {
            // For a known type, the text comes from that type's underlying exception. Any other
            // error uses its own localized message.
            cause = when (exoPlaybackException?.type) {
                ExoPlaybackException.TYPE_REMOTE -> {
                    exoPlaybackException.localizedMessage
                }
                ExoPlaybackException.TYPE_RENDERER -> {
                    exoPlaybackException.rendererException.localizedMessage
                }
                ExoPlaybackException.TYPE_SOURCE -> {
                    exoPlaybackException.sourceException.localizedMessage
                }
                ExoPlaybackException.TYPE_UNEXPECTED -> {
                    exoPlaybackException.unexpectedException.localizedMessage
                }
                else -> {
                    error.localizedMessage
                }
            }
            val message = cause ?: ""
            errorData.message = message
            // A null or empty cause falls back to the unknown-message resource. A non-empty cause
            // keeps messageResId at 0 next to the text in message.
            errorData.messageResId = if (message.isEmpty()) {
                R.string.luigi_error_message_unknown
            } else {
                0
            }
        }




        // The view receives one ErrorData with an error code, a title id, and either a message id
        // or message text.
        playerView.setError(errorData)
    }
}
