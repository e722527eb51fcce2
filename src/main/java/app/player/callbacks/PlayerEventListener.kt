/*
 * Passes ExoPlayer events on to the player view. Cues go to the subtitle view, play and state
 * changes refresh the playing state, size changes and the first frame are forwarded, and errors
 * become an AlertPrompt shown through showError.
 */
package app.player.callbacks

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlaybackException.TYPE_REMOTE
import androidx.media3.exoplayer.ExoPlaybackException.TYPE_RENDERER
import androidx.media3.exoplayer.ExoPlaybackException.TYPE_SOURCE
import androidx.media3.exoplayer.ExoPlaybackException.TYPE_UNEXPECTED
import app.common.AlertPrompt
import com.zalvara.connect.luigiPlayer.player.PlayerView

class PlayerEventListener(private val playerView: PlayerView) : Player.Listener {

    override fun onCues(cueGroup: CueGroup) {
        super.onCues(cueGroup)
        playerView.binding.subtitleView.setCues(cueGroup.cues)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        println("ExoPlayer.Listener onIsPlayingChanged $isPlaying")
        playerView.updatePlayingState()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        println("ExoPlayer.Listener onPlaybackStateChanged $playbackState")
        playerView.updatePlayingState()
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        println("ExoPlayer.Listener onPlayerError : $error")
        val prompt = AlertPrompt()
        prompt.title = ""
        prompt.message = ""
        // Only an ExoPlaybackException gives a type and the per-renderer causes. Any other
        // PlaybackException leaves exoError null, so both the code switch and the type switches
        // fall through to their defaults.
        val exoError: ExoPlaybackException? = if (error is ExoPlaybackException) error else null
        prompt.errorCode = exoError?.errorCode
        // A few error codes get fixed message resources, and one of them also gets a fixed title.
        // Other codes leave both unchanged for the fallbacks below.
        when (exoError?.errorCode) {
            2001 -> {
                prompt.titleRes = 2132017486
                prompt.messageRes = 2132017483
            }
            2004 -> {
                prompt.messageRes = 2132017479
            }
            6004 -> {
                prompt.messageRes = 2132017478
            }
            6006 -> {
                prompt.messageRes = 2132017478
            }
        }
        // If no title resource is set yet, one is chosen by exception type, with a catch-all for
        // unknown types and for non-Exo errors.
        if (prompt.titleRes == 0) {
            prompt.title = ""
            prompt.titleRes = when (exoError?.type) {
                TYPE_SOURCE -> 2132017490
                TYPE_RENDERER -> 2132017489
                TYPE_REMOTE -> 2132017488
                TYPE_UNEXPECTED -> 2132017491
                else -> 2132017492
            }
        }
        val code = error.errorCode
        // If no message resource is set, the cause's localized message is used as literal text and
        // messageRes is set to 0. The generic message resource is used only when that text is null
        // or empty. For example, a source error whose cause has no message ends with an empty
        // message and the generic resource.
        if (prompt.messageRes == 0) {
            prompt.message =
                when (exoError?.type) {
                    TYPE_SOURCE -> exoError!!.sourceException.localizedMessage
                    TYPE_RENDERER -> exoError!!.rendererException.localizedMessage
                    TYPE_REMOTE -> error.localizedMessage
                    TYPE_UNEXPECTED -> exoError!!.unexpectedException.localizedMessage
                    else -> error.localizedMessage
                } ?: ""
            prompt.messageRes = if (prompt.message.isNotEmpty()) 0 else 2132017480
        }
        playerView.showError(prompt)
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        println("ExoPlayer.Listener onRenderedFirstFrame")
        playerView.onFirstFrameRendered(
        )
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
        playerView.let {
            // Only a source update on a timeline with at least one window applies the pending
            // start position. Playlist changes never trigger the seek.
            if (null != it.exoPlayer && timeline.windowCount > 0 && reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE) {
                if (it.videoData?.startPosition != null) {
                    val offset = it.videoData?.startPosition ?: 0L
                    it.seekTo(offset)
                    // Clearing startPosition makes the seek one-shot, so later source updates do
                    // not seek again.
                    it.videoData?.startPosition = null
                }
            }
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        println("ExoPlayer.Listener onVideoSizeChanged $videoSize")
        playerView.applyVideoSize(videoSize)
    }
}
