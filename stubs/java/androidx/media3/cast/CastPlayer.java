// Stand-in for androidx.media3:media3-cast 1.4.1 (not served): only the two listener callbacks the
// app's dispatcher calls (c: playback state, f: repeat mode).
package androidx.media3.cast;

import androidx.media3.common.Player;

public final class CastPlayer {
    private CastPlayer() {}

    public static void c(int playbackState, Player.Listener listener) {
        listener.onPlaybackStateChanged(playbackState);
    }

    public static void f(int repeatMode, Player.Listener listener) {
        listener.onRepeatModeChanged(repeatMode);
    }
}
