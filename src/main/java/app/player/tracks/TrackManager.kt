/*
 * Keeps lists of the playable video, audio and text tracks of the player view's ExoPlayer and
 * adjusts its track selection parameters. refreshTracks rebuilds the lists from the
 * DefaultTrackSelector's mapped track info and then notifies the view's observers, and
 * getSelectedTrack matches the current selections back to those lists. Construction turns
 * mixed-MIME video adaptiveness on and setVideoQuality turns it off. While it is on,
 * getSelectedTrack reports no video track.
 */
package app.player.tracks

import androidx.media3.common.C
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.common.TrackItem
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.luigiPlayer.player.tracks.TrackManager.VideoTrackOptions

class TrackManager(val playerView: PlayerView) {
    var videoTrackOptions: VideoTrackOptions? = null
    var hasPendingChanges = false
    val videoTracks = ArrayList<TrackItem>()
    val audioTracks = ArrayList<TrackItem>()
    val subtitleTracks = ArrayList<TrackItem>()

    /**
     * Runs at construction, so it only takes effect if the player view already holds an ExoPlayer
     * with a DefaultTrackSelector.
     */
    init {
        applyMixedMimeAdaptiveness(true)
    }

    fun applyMixedMimeAdaptiveness(enabled: Boolean) {
        val exoPlayer = playerView.exoPlayer ?: return
        val trackSelector = exoPlayer.trackSelector as? DefaultTrackSelector ?: return
        
        val params = trackSelector.parameters.buildUpon()
            .setAllowVideoMixedMimeTypeAdaptiveness(enabled)
            .build()
        trackSelector.parameters = params
    }

    /**
     * Reads the first format of the selection at index 1 for audio and at index 0 for video. Audio
     * is matched by format id and video by bitrate.
     */
    fun getSelectedTrack(type: Int): TrackItem? {
        val currentTracks = playerView.exoPlayer?.currentTrackSelections
        
        return when (type) {
            C.TRACK_TYPE_AUDIO -> {
                val selectedAudioFormat = currentTracks?.get(1)?.getFormat(0)
                audioTracks.find { it.format.id == selectedAudioFormat?.id }
            }
            
            C.TRACK_TYPE_VIDEO -> {
                val trackSelector = playerView.exoPlayer?.trackSelector as? DefaultTrackSelector
                if (trackSelector?.parameters?.allowVideoMixedMimeTypeAdaptiveness == true) {
                    null
                } else {
                    val selectedVideoFormat = currentTracks?.get(0)?.getFormat(0)
                    videoTracks.find { selectedVideoFormat != null && it.format.bitrate == selectedVideoFormat.bitrate }
                }
            }
            
            else -> null
        }
    }

    fun setVideoQuality(isHighQuality: Boolean?) {
        if (playerView.exoPlayer == null) return

        // High quality allows 1,495,000 to 5,000,000 bit/s and data saver allows 0 to 1,494,999,
        // so the two ranges meet without overlapping. A null argument throws at the !!.
        val maxBitrate = if (isHighQuality!!) 5_000_000 else 1495_000 - 1
        val minBitrate = if (isHighQuality) 1495_000 else 0

        val player = playerView.exoPlayer!!
        val paramsBuilder = player.trackSelectionParameters.buildUpon()

        // Non-live high quality raises the cap to 100,000,000 and keeps the 1,495,000 floor.
        if (!playerView.isLive() && isHighQuality) {
            paramsBuilder.setMaxVideoBitrate(100000000)
        } else {
            paramsBuilder.setMaxVideoBitrate(maxBitrate)
        }

        // Set minimum bitrate and apply parameters
        player.trackSelectionParameters = paramsBuilder
            .setMinVideoBitrate(minBitrate)
            .build()

        // With adaptiveness off, getSelectedTrack's video branch matches by bitrate instead of
        // returning null.
        applyMixedMimeAdaptiveness(false)

        videoTrackOptions =
            if (isHighQuality) VideoTrackOptions.HighQuality else VideoTrackOptions.DataSaver
    }

    fun refreshTracks() {
        val exoPlayer = playerView.exoPlayer ?: return

        // The lists are cleared first, so a call without mapped track info leaves all three empty
        // but still notifies observers.
        videoTracks.clear()
        audioTracks.clear()
        subtitleTracks.clear()

        val trackSelector = exoPlayer.trackSelector as? DefaultTrackSelector
        val mappedTrackInfo = trackSelector?.currentMappedTrackInfo

        if (mappedTrackInfo != null) {
            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                val tracksForRenderer = ArrayList<TrackItem>()

                for (groupIndex in 0 until mappedTrackInfo.getTrackGroups(rendererIndex).length) {
                    val trackGroup = mappedTrackInfo.getTrackGroups(rendererIndex).get(groupIndex)

                    for (trackIndex in 0 until trackGroup.length) {
                        val format = trackGroup.getFormat(trackIndex)
                        // Only formats that the renderer reports as FORMAT_HANDLED are listed. A
                        // label from the view's adapter is set only when it is non-null.
                        if (mappedTrackInfo.getTrackSupport(
                                rendererIndex,
                                groupIndex,
                                trackIndex
                            ) == C.FORMAT_HANDLED
                        ) {
                            val trackItem = TrackItem(rendererIndex, format)
                            playerView.adapter.getTrackLabel(trackItem)?.let {
                                trackItem.label = it
                            }
                            tracksForRenderer.add(trackItem)
                        }
                    }
                }

                // Tracks are filed by renderer type, and renderers of any other type are dropped.
                when (mappedTrackInfo.getRendererType(rendererIndex)) {
                    C.TRACK_TYPE_AUDIO -> audioTracks.addAll(tracksForRenderer)
                    C.TRACK_TYPE_VIDEO -> videoTracks.addAll(tracksForRenderer)
                    C.TRACK_TYPE_TEXT -> subtitleTracks.addAll(tracksForRenderer)
                }
            }
        }

        playerView.observers.forEach { observer ->
            observer.onPlaybackStarted(playerView)
        }
    }

    /**
     * Builds from the selector's current parameters with text tracks disabled and no preferred
     * text or audio language, but does not apply the result. Returns null without a player or a
     * DefaultTrackSelector.
     */
    fun buildTrackParameters(): DefaultTrackSelector.Parameters? {
        val player = playerView.exoPlayer ?: return null
        val trackSelector = player.trackSelector as? DefaultTrackSelector
        val parametersBuilder = trackSelector?.parameters?.buildUpon()

        parametersBuilder?.setDisabledTrackTypes(setOf(C.TRACK_TYPE_TEXT))
            ?.setPreferredTextLanguage(null)
            ?.setPreferredAudioLanguage(null)

        return parametersBuilder?.build()
    }
}
