/*
 * Encodes one int-valued player event as a deferred action. The type picks which listener callback
 * receives the value when invoke runs for each listener.
 */
package app.player.listener;

import androidx.media3.cast.CastPlayer;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import app.player.AnalyticsListener2;
import app.player.MediaMetricsListener;
import app.player.PlaybackInfo;
import util.ListenerAction;

public final class ListenerEvent implements ListenerAction, ListenerSet.Event {
    public final int type;
    public final int value;

    /**
     * Mind the argument order: the value comes first, then the type.
     */
    public ListenerEvent(int value, int type) {
        this.type = type;
        this.value = value;
    }

    /**
     * Builds a discontinuity event of type 2 that keeps only the reason. The playback info and
     * both positions are dropped.
     */
    public ListenerEvent(PlaybackInfo playbackInfo, int reason, PositionInfo2 oldPosition, PositionInfo2 newPosition) {
        this.type = 2;
        this.value = reason;
    }

    @Override // util.ListenerAction
    public final void invoke(Object obj) {
        switch (this.type) {
            case 0:
                ((PlayerListener) obj).onRepeatModeChanged(this.value);
                return;
            case 1:
                ((PlayerListener) obj).onAudioSessionIdChanged(this.value);
                return;
            // Records the discontinuity reason on the metrics listener. A reason of 1 also marks a
            // seek in progress; this branch sets that flag but never clears it.
            case 2:
                AnalyticsListener2 analyticsListener2 = (AnalyticsListener2) obj;
                analyticsListener2.getClass();
                MediaMetricsListener metricsListener = (MediaMetricsListener) analyticsListener2;
                int i = this.value;
                if (i == 1) {
                    metricsListener.isSeeking = true;
                }
                metricsListener.discontinuityReason = i;
                return;
            case 3:
                int i2 = this.value;
                CastPlayer.c(i2, (Player.Listener) obj);
                return;
            // Types above 3, and negative types, go to the cast player's f handler.
            default:
                int i3 = this.value;
                CastPlayer.f(i3, (Player.Listener) obj);
                return;
        }
    }
}
