// Stand-in for Google Cast (com.google.android.gms:play-services-cast / -cast-framework), not served;
// only the members the app calls. No Cast device is ever found, so no session starts.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import java.util.ArrayList;
import java.util.List;

/** Controls playback on the receiver; here it keeps the loaded media and the play state. */
public class RemoteMediaClient {
    public abstract static class Callback {
        public void onStatusUpdated() {}
        public void onMetadataUpdated() {}
    }

    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private final List<ProgressListener> progressListeners = new ArrayList<>();
    private MediaInfo mediaInfo;
    private boolean playing;
    private long positionMs;

    public void load(MediaInfo info, MediaLoadOptions options) {
        mediaInfo = info;
        playing = options == null || options.getAutoplay();
        for (Callback c : new ArrayList<>(callbacks)) { c.onMetadataUpdated(); c.onStatusUpdated(); }
    }

    public MediaInfo getMediaInfo() { return mediaInfo; }
    public boolean hasMediaSession() { return mediaInfo != null; }
    public boolean isPlaying() { return playing; }
    public void play() { playing = true; notifyStatus(); }
    public void pause() { playing = false; notifyStatus(); }
    public void stop() { playing = false; mediaInfo = null; notifyStatus(); }
    public void seek(long positionMs) { this.positionMs = positionMs; notifyStatus(); }
    /**
     * Stays at the last seek, while the Cast SDK advances it with playback.
     */
    public long getApproximateStreamPosition() { return positionMs; }
    public void registerCallback(Callback callback) { callbacks.add(callback); }
    public void unregisterCallback(Callback callback) { callbacks.remove(callback); }
    /**
     * The period is ignored and listeners are never called; the Cast SDK calls them every
     * periodMs.
     */
    public void addProgressListener(ProgressListener listener, long periodMs) { progressListeners.add(listener); }
    public void removeProgressListener(ProgressListener listener) { progressListeners.remove(listener); }

    private void notifyStatus() {
        for (Callback c : new ArrayList<>(callbacks)) c.onStatusUpdated();
    }
}
