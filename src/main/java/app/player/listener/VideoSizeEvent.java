/*
 * Delivers a video size change as a deferred action. Kind 0 forwards the size to a player
 * listener. Kind 1, set by the playback info constructor, patches the metrics listener's pending
 * video format.
 */
package app.player.listener;

import range.VideoSize2;

import app.player.AnalyticsListener2;
import app.player.MediaMetricsListener;
import app.player.PendingFormatUpdate;
import app.player.PlaybackInfo;
import util.ListenerAction;

public final class VideoSizeEvent implements ListenerAction {
    public final int kind;
    public final VideoSize2 videoSize;

    public VideoSizeEvent(VideoSize2 videoSize2) {
        this.kind = 0;
        this.videoSize = videoSize2;
    }

    /**
     * The playback info argument is not stored.
     */
    public VideoSizeEvent(PlaybackInfo playbackInfo, VideoSize2 videoSize2) {
        this.kind = 1;
        this.videoSize = videoSize2;
    }

    @Override // util.ListenerAction
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((PlayerListener) obj).onVideoSizeChanged(this.videoSize);
                return;
            default:
                // A target that is not a metrics listener throws ClassCastException here.
                MediaMetricsListener metricsListener = (MediaMetricsListener) ((AnalyticsListener2) obj);
                PendingFormatUpdate pendingFormat = metricsListener.pendingVideoFormat;
                VideoSize2 videoSize2 = this.videoSize;
                // With no pending format, nothing changes. Example: if the pending height is -1
                // and the size is 1920x1080, the pending update is replaced by one with width
                // 1920, height 1080 and the same reason and session id. A known height leaves the
                // pending update as it is.
                if (pendingFormat != null) {
                    MediaItemInfo mediaItemInfo = (MediaItemInfo) pendingFormat.format;
                    // Fill in the dimensions when the pending format has none yet.
                    if (mediaItemInfo.height == -1) {
                        MediaItemInfoBuilder builder = mediaItemInfo.toBuilder();
                        builder.width = videoSize2.width;
                        builder.height = videoSize2.height;
                        metricsListener.pendingVideoFormat = new PendingFormatUpdate(new MediaItemInfo(builder), pendingFormat.reason, (String) pendingFormat.sessionId, 0);
                    }
                }
                int width = videoSize2.width;
                return;
        }
    }
}
