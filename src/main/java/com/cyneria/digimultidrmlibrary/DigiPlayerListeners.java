/*
 * Namespaces the player's event interface; an implementer is told of track changes, play-state
 * changes and playback errors.
 */
package com.cyneria.digimultidrmlibrary;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/** Callbacks CyneriaPlayer forwards to its host screen. */
public final class DigiPlayerListeners {
    /**
     * Never instantiated; the class only holds the nested interface.
     */
    private DigiPlayerListeners() {
    }

    public interface EventListener {
        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(PlaybackException error);
    }
}
