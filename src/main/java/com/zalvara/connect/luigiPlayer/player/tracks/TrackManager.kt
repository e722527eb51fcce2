/*
 * Keeps the player's lists of video, audio and text tracks and controls how the track selector
 * picks video. update() rebuilds the three lists from the selector's mapped track info, names each
 * track through the view's adapter and then notifies the view's listeners. getCurrentFormat looks
 * up the playing track in those lists, so it finds nothing until update has run. selectVideoTracks
 * sets a bitrate window on the player, turns off mixed-MIME adaptation and records the chosen
 * option, while changeAdaptiveness and usePreferedTracks work on the DefaultTrackSelector's
 * parameters. Without an ExoPlayer, each method does nothing or returns null.
 */
package com.zalvara.connect.luigiPlayer.player.tracks

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.zalvara.connect.R
import com.zalvara.connect.luigiPlayer.models.TrackData
import com.zalvara.connect.luigiPlayer.player.PlayerView

/**
 * Reads the view's exoPlayer, adapter, listeners, videoData and live-stream flag on each call.
 */
@Suppress("DEPRECATION", "LiftReturnOrAssignment")
class TrackManager(val playerView: PlayerView) {
    /**
     * Set only by selectVideoTracks; stays null until a quality has been chosen.
     */
    var activeVideoTrackOption: VideoTrackOptions? = null
    var preferredVideoTrackSelected: Boolean = false

    /**
     * These three lists are cleared and refilled in place by update(), so callers holding a list
     * see the new contents.
     */
    val _videoTracks = mutableListOf<TrackData>()
    val _audioTracks = mutableListOf<TrackData>()
    val _subtitleTracks = mutableListOf<TrackData>()

    /**
     * Starts with mixed-MIME video adaptation allowed, so getCurrentFormat reports no video track
     * until selectVideoTracks turns it off. If exoPlayer is null at construction, this does
     * nothing.
     */
    init {
        changeAdaptiveness(true)
    }

    @OptIn(UnstableApi::class)
    fun changeAdaptiveness(allowVideoMixedMimeTypeAdaptiveness: Boolean) {
        if (playerView.exoPlayer == null) return

        // Any selector other than a DefaultTrackSelector makes this a no-op. buildUpon starts from
        // the current parameters, so only the mixed-MIME flag changes.
        val trackSelector = playerView.exoPlayer!!.trackSelector as? DefaultTrackSelector ?: return
        trackSelector.setParameters(
            trackSelector.parameters.buildUpon()
                .setAllowVideoMixedMimeTypeAdaptiveness(allowVideoMixedMimeTypeAdaptiveness)
                .build()
        )
    }

    /**
     * Returns the currently selected track
     */
    @OptIn(UnstableApi::class)
    fun getCurrentFormat(
        trackType: @C.TrackType Int
    ): TrackData? {
        val tracks = playerView.exoPlayer?.currentTrackSelections

        when (trackType) {
            C.TRACK_TYPE_VIDEO -> {
                val trackSelector = playerView.exoPlayer?.trackSelector as? DefaultTrackSelector
                val mixedAdaptation = trackSelector?.parameters?.allowVideoMixedMimeTypeAdaptiveness ?: false
                // While mixed-MIME adaptation is allowed, no video track is reported at all.
                if (mixedAdaptation)
                    return null

                // Matches the bitrate of the first format in selection 0. Equal bitrates resolve
                // to the earliest list entry, and a missing selection matches nothing.
                return _videoTracks.find { it.format.bitrate == tracks?.get(0)?.getFormat(0)?.bitrate }
            }
            C.TRACK_TYPE_AUDIO -> {
                // Audio is matched by format id against selection index 1.
                return _audioTracks.find { it.format.id == tracks?.get(1)?.getFormat(0)?.id }
            }
            else -> return null
        }
    }

    @OptIn(UnstableApi::class)
    fun selectVideoTracks(prioritizeHighQuality: Boolean?) {
        if (playerView.exoPlayer == null) return

        // A null argument throws here. With true the minimum is 1_495_000; with false the window
        // is 0 to 1_494_999, so the two ranges touch without overlapping.
        val maxBitrate = if(prioritizeHighQuality!!) 5_000_000 else 1_495_000 - 1
        val minBitrate = if (prioritizeHighQuality) 1_495_000 else 0

        playerView.exoPlayer!!.trackSelectionParameters =
            playerView
                .exoPlayer!!
                .trackSelectionParameters
                .buildUpon().run {
                    // High quality on a non-live stream raises the cap to 100_000_000, so the
                    // 5_000_000 cap only applies to live streams.
                    if (!playerView.isLiveStream && prioritizeHighQuality)
                        setMaxVideoBitrate(100_000_000)
                    else
                        setMaxVideoBitrate(maxBitrate)
                }
                .setMinVideoBitrate(minBitrate)
                .build()

        // Runs after the bitrate window is set and rebuilds from the selector's current
        // parameters. Turning mixed-MIME off also lets getCurrentFormat report a video track
        // again.
        changeAdaptiveness(false)

        activeVideoTrackOption = when(prioritizeHighQuality) {
            true -> VideoTrackOptions.HighQuality
            else -> VideoTrackOptions.DataSaver
        }
    }

    /**
     * Update the list of tracks
     */
    fun update() {
        if (playerView.exoPlayer == null) return

        // Cleared before the mapped info is checked, so with no mapped info the lists end up empty
        // and listeners still fire.
        _videoTracks.clear()
        _audioTracks.clear()
        _subtitleTracks.clear()

        val mappedTrackInfo = (playerView.exoPlayer!!.trackSelector as? DefaultTrackSelector)?.currentMappedTrackInfo

        mappedTrackInfo?.let {
            // One scratch list is reused for every renderer. addAll copies its elements before the
            // next clear, so clearing it leaves the typed lists intact.
            val tracks = mutableListOf<TrackData>()
            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                tracks.clear()
                val trackGroup = mappedTrackInfo.getTrackGroups(rendererIndex)

                // Add this renderer's tracks
                for (groupIndex in 0 until trackGroup.length) {
                    val group = trackGroup.get(groupIndex)
                    for (trackIndex in 0 until group.length) {
                        val format = group.getFormat(trackIndex)
                        val trackSupported = mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex)
                        val trackData =
                            when (trackSupported and 0b111) { // BINARY 111
                                C.FORMAT_HANDLED -> TrackData(rendererIndex, format)
                                else -> null
                            }?: continue

                        // The adapter's name replaces the default only when it is non-null.
                        playerView.adapter.getTrackName(trackData).let { trackName ->
                            if (trackName != null) {
                                trackData.name = trackName
                            }
                        }

                        tracks.add(trackData)
                    }
                }
                // Tracks from renderers of any other type are collected and then dropped.
                when (mappedTrackInfo.getRendererType(rendererIndex)) {
                    C.TRACK_TYPE_VIDEO -> _videoTracks.addAll(tracks)
                    C.TRACK_TYPE_AUDIO -> _audioTracks.addAll(tracks)
                    C.TRACK_TYPE_TEXT -> _subtitleTracks.addAll(tracks)
                }
            }
        }

        // Emit list changed event
        playerView.listeners.forEach {listener ->
            listener.onTracksChanged(playerView)
        }
    }

    @OptIn(UnstableApi::class)
    fun usePreferedTracks() : DefaultTrackSelector.Parameters? {
        if (playerView.exoPlayer == null) return null

        val trackSelector = playerView.exoPlayer!!.trackSelector as? DefaultTrackSelector
        val parametersBuilder = trackSelector?.parameters?.buildUpon()

        val userPreference = playerView.videoData?.userPreference

        // Text tracks are disabled, and the preferred text and audio languages are cleared.
        parametersBuilder?.setDisabledTrackTypes(setOf(C.TRACK_TYPE_TEXT))


        parametersBuilder?.setPreferredTextLanguages(*mutableListOf<String>().toTypedArray(), )

        parametersBuilder?.setPreferredAudioLanguage(null)

        // The parameters are only built and returned, not applied here. Returns null without a
        // DefaultTrackSelector.
        return parametersBuilder?.build()
    }

    /** The quality picked in the options sheet: true asks for the high-quality range. */
    fun setVideoQuality(prioritizeHighQuality: Boolean?) = selectVideoTracks(prioritizeHighQuality)

    /**
     * Same effect as calling changeAdaptiveness directly.
     */
    fun applyMixedMimeAdaptiveness(allowVideoMixedMimeTypeAdaptiveness: Boolean) =
        changeAdaptiveness(allowVideoMixedMimeTypeAdaptiveness)

    /** The video quality choices, in the order ClickDispatcher kind 5 maps them: best quality or low bitrate; titleRes names each in the options sheet. */
    enum class VideoTrackOptions(val titleRes: Int) { HighQuality(R.string.high_quality), DataSaver(R.string.data_saver) }
}
