/*
 * Declares player event callbacks, each with an empty default body. An implementation overrides
 * only the events it needs and ignores the rest. The event actions CuesEvent, ListenerEvent,
 * SurfaceSizeEvent and VideoSizeEvent call these methods on each listener.
 */
package app.player.listener;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

import range.VideoSize2;

public interface PlayerListener {
    default void onAudioAttributesChanged(audio.AudioAttributes2 audioAttributes2) {
    }

    default void onAudioSessionIdChanged(int audioSessionId) {
    }

    default void onAvailableCommandsChanged(AvailableCommands availableCommands) {
    }

    default void onCues(List list) {
    }

    /**
     * Receives the player together with the set of event ids raised at once, so one handler can
     * react a single time to several related changes.
     */
    default void onEvents(Player2 player, EventFlags eventFlags) {
    }

    default void onIsLoadingChanged(boolean isLoading) {
    }

    default void onIsPlayingChanged(boolean isPlaying) {
    }

    default void onLoadingChanged(boolean isLoading) {
    }

    default void onMediaItemTransition(MediaItem2 mediaItem2, int reason) {
    }

    default void onMediaMetadataChanged(MediaMetadata2 mediaMetadata2) {
    }

    default void onMetadata(Metadata metadata) {
    }

    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    default void onPlaybackParametersChanged(PlaybackParameters2 playbackParameters2) {
    }

    default void onPlaybackStateChanged(int playbackState) {
    }

    default void onPlaybackSuppressionReasonChanged(int reason) {
    }

    default void onPlayerError(PlaybackException error) {
    }

    default void onPlayerErrorChanged(PlaybackException error) {
    }

    /**
     * Reports play-when-ready and playback state in one call. onPlayWhenReadyChanged and
     * onPlaybackStateChanged report them separately.
     */
    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    default void onPlaylistMetadataChanged(MediaMetadata2 mediaMetadata2) {
    }

    default void onPositionDiscontinuity(int reason) {
    }

    default void onRenderedFirstFrame() {
    }

    default void onRepeatModeChanged(int repeatMode) {
    }

    default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    default void onSurfaceSizeChanged(int width, int height) {
    }

    default void onTimelineChanged(Timeline2 timeline2, int reason) {
    }

    default void onTrackSelectionParametersChanged(trackselection.TrackSelectionParameters2 trackSelectionParameters2) {
    }

    default void onTracksChanged(Tracks2 tracks2) {
    }

    default void onVideoSizeChanged(VideoSize2 videoSize2) {
    }

    default void onVolumeChanged(float volume) {
    }

    /**
     * Overload of onCues that takes a cue group rather than a plain list. CuesEvent calls only the
     * list form.
     */
    default void onCues(text.CueGroup2 cueGroup2) {
    }

    /**
     * Fuller overload of onPositionDiscontinuity that also carries the positions before and after
     * the jump.
     */
    default void onPositionDiscontinuity(PositionInfo2 oldPosition, PositionInfo2 newPosition, int reason) {
    }
}
