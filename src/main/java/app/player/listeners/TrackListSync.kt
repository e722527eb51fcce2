/*
 * Keeps the track selector in step with the player: when playback starts, the adapter's items are
 * replaced with the player's current track list and the list view is redrawn.
 */
package app.player.listeners

import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.luigiPlayer.player.PlayerViewObserver
import com.zalvara.connect.presentation.player.base.options.PlayerTrackSelectorView

class TrackListSync(private val selectorView: PlayerTrackSelectorView) : PlayerViewObserver {
    override fun onPlaybackStarted(playerView: PlayerView) {
        super.onPlaybackStarted(playerView)
        with(selectorView) {
            with(adapter) {
                val newList = playerView.trackManager.tracks
                // Clearing before adding makes the items match the new track list exactly, with no
                // leftovers from an earlier session.
                items.clear()
                items.addAll(newList)
                notifyDataSetChanged()
            }
            adapter.notifyDataSetChanged()
        }
    }}
