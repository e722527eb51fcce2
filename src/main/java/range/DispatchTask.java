/*
 * Runnables that carry an owner, a payload and a timestamp to a handler thread and choose one of
 * three reports by kind. Kind 0 reports a video output event through the player's listener sets.
 * Kind 1 hands the values to a Media3 video event dispatcher. Kind 2, which the Context
 * constructor sets, passes the name and the context to ActivityLifecycleTracker.a.
 */
package range;

import analytics.AnalyticsEventTime;
import app.player.ListenerSet2;
import callbacks.ListenerEvent;
import app.dispatch.TaskRunner;
import app.player.listener.InternalPlayer;
import util.AndroidVersion;

import android.content.Context;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.facebook.appevents.internal.ActivityLifecycleTracker;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final long timestampUs;
    public final Object name;
    public final Object payload;

    public DispatchTask(Object name, Object payload, long timestampUs, int kind) {
        this.kind = kind;
        this.name = name;
        this.payload = payload;
        this.timestampUs = timestampUs;
    }

    /**
     * Always builds kind 2, so run takes the default branch and casts name to a String and payload
     * to a Context.
     */
    public DispatchTask(long timestampUs, String name, Context context) {
        this.kind = 2;
        this.timestampUs = timestampUs;
        this.name = name;
        this.payload = context;
    }

    @Override
    public final void run() {
        Object name = this.name;
        long timestampUs = this.timestampUs;
        Object payload = this.payload;
        switch (this.kind) {
            case 0:
                EventNotifier eventNotifier = (EventNotifier) name;
                int sdkInt = AndroidVersion.sdkInt;
                InternalPlayer internalPlayer = eventNotifier.player.internalPlayer;
                ListenerSet2 listenerSet = (ListenerSet2) internalPlayer.listenerSet;
                AnalyticsEventTime eventTime = listenerSet.createCurrentEventTime();
                // The analytics event goes out first with code 26. The second send, on the
                // player's own listeners, happens only when payload is the same object as the
                // current video output, compared by identity.
                listenerSet.sendEvent(eventTime, 26, new TaskRunner(eventTime, payload, timestampUs));
                if (internalPlayer.videoOutput == payload) {
                    internalPlayer.listeners.sendEvent(26, new ListenerEvent(12));
                }
                return;
            case 1:
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher) name, payload, timestampUs);
                return;
            default:
                ActivityLifecycleTracker.a(timestampUs, (String) name, (Context) payload);
                return;
        }
    }
}
