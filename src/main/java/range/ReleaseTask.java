/*
 * Runnable that reports video decoder counters to the player's analytics listeners when video is
 * released (kind 0) or enabled (any other kind). It also updates the video state the player keeps
 * to match.
 */
package range;

import analytics.AnalyticsEventTime;
import app.player.ListenerSet2;
import decoder.DecoderCounters2;
import app.dispatch.TaskRunner;
import app.player.listener.IntAction;
import app.player.listener.InternalPlayer;
import app.player.listener.PlayerHandle;
import source.MediaPeriodId;
import util.AndroidVersion;

public final class ReleaseTask implements Runnable {
    public final int kind;
    public final EventNotifier notifier;
    public final DecoderCounters2 renderer;

    /**
     * kind 0 selects the release path, and any other value selects the enabled path.
     */
    public ReleaseTask(EventNotifier notifier, DecoderCounters2 renderer, int kind) {
        this.kind = kind;
        this.notifier = notifier;
        this.renderer = renderer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EventNotifier releasedNotifier = this.notifier;
                DecoderCounters2 releasedCounters = this.renderer;
                // Waits for pending updates of the counters before they are reported.
                synchronized (releasedCounters) {
                }
                // The release report is sent with code 1020 against the event time of the playing
                // period. Only after it is sent are the player's video format and decoder counters
                // set to null.
                PlayerHandle releasedPlayer = releasedNotifier.player;
                int releasedSdkInt = AndroidVersion.sdkInt;
                InternalPlayer internalPlayer = releasedPlayer.internalPlayer;
                ListenerSet2 listenerSet = (ListenerSet2) internalPlayer.listenerSet;
                AnalyticsEventTime eventTime = listenerSet.createEventTime((MediaPeriodId) listenerSet.periodTracker.playingPeriodId);
                listenerSet.sendEvent(eventTime, 1020, new TaskRunner(eventTime, releasedCounters, 20));
                internalPlayer.videoFormat = null;
                internalPlayer.videoDecoderCounters = null;
                return;
            default:
                EventNotifier enabledNotifier = this.notifier;
                int enabledSdkInt = AndroidVersion.sdkInt;
                PlayerHandle enabledPlayer = enabledNotifier.player;
                DecoderCounters2 enabledCounters = this.renderer;
                InternalPlayer internalPlayer2 = enabledPlayer.internalPlayer;
                // The counters are stored on the player before code 1015 is sent, so from that
                // send onward videoDecoderCounters holds the new object.
                internalPlayer2.videoDecoderCounters = enabledCounters;
                ListenerSet2 listenerSet2 = (ListenerSet2) internalPlayer2.listenerSet;
                listenerSet2.sendEvent(listenerSet2.createCurrentEventTime(), 1015, new IntAction(21));
                return;
        }
    }
}
