/*
 * Opens an Android media-metrics playback session and returns its log session id wrapped in a
 * holder. It can also register the session's metrics listener for analytics events.
 */
package app.player.listener;

import android.content.Context;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;

import androidx.annotation.DoNotInline;

import app.player.LogSessionHolder;
import app.player.MediaMetricsListener;
import util.Assertions;

public abstract class MediaMetricsHelper {
    @DoNotInline
    public static LogSessionHolder createSession(Context context, Disposable disposable, boolean registerListener) {
        MediaMetricsListener metricsListener;
        // getSystemService returns null when the service is not available. That case yields the
        // NONE session id instead of an error.
        MediaMetricsManager mediaMetricsManager = (MediaMetricsManager) context.getSystemService("media_metrics");
        if (mediaMetricsManager == null) {
            metricsListener = null;
        } else {
            metricsListener = new MediaMetricsListener(context, mediaMetricsManager.createPlaybackSession());
        }
        if (metricsListener == null) {
            Assertions.logWarning("ExoPlayerImpl", "MediaMetricsService unavailable.");
            return new LogSessionHolder(LogSessionId.LOG_SESSION_ID_NONE);
        }
        // When registerListener is false, the session and its id still exist, but the listener is
        // not added to the disposable and so gets no analytics events through it.
        if (registerListener) {
            disposable.addAnalyticsListener(metricsListener);
        }
        return new LogSessionHolder(metricsListener.playbackSession.getSessionId());
    }
}
