/*
 * Runnables posted through an EventNotifier, each of which sends one analytics event on the
 * player's listener set, chosen by eventType. Case 0 and the default branch build the event time
 * from the period that is playing. Cases 1 to 3 use the current event time.
 */
package range;

import app.player.ExtractorFactory;
import app.player.ListenerSet2;
import app.player.listener.IntAction;
import source.MediaPeriodId;
import util.AndroidVersion;

import java.io.Serializable;

public final class EventDispatchTask implements Runnable {
    public final int eventType;
    public final EventNotifier owner;

    /**
     * Keeps only the owner and sets eventType 0; the time and position arguments are not stored.
     */
    public EventDispatchTask(EventNotifier eventNotifier, int timeMs, long position) {
        this.eventType = 0;
        this.owner = eventNotifier;
    }

    /**
     * The argument order, long then int, tells this constructor apart from the int, long one.
     * eventType 4 has no case of its own, so it runs the default branch.
     */
    public EventDispatchTask(EventNotifier eventNotifier, long position, int count) {
        this.eventType = 4;
        this.owner = eventNotifier;
    }

    /**
     * Sets eventType 3; the codec and time arguments are not stored, so run cannot use them.
     */
    public EventDispatchTask(EventNotifier eventNotifier, String codec, long time, long totalTimeMs) {
        this.eventType = 3;
        this.owner = eventNotifier;
    }

    /**
     * Takes the type directly, for example 1 or 2; any value outside 0 to 3 falls through to the
     * default branch.
     */
    public EventDispatchTask(EventNotifier eventNotifier, Serializable payload, int eventType) {
        this.eventType = eventType;
        this.owner = eventNotifier;
    }

    @Override
    public final void run() {
        EventNotifier eventNotifier = this.owner;
        int eventType = this.eventType;
        switch (eventType) {
            case 0: {
                int sdkInt = AndroidVersion.sdkInt;
                ListenerSet2 listenerSet = (ListenerSet2) eventNotifier.player.internalPlayer.listenerSet;
                listenerSet.sendEvent(listenerSet.createEventTime((MediaPeriodId) listenerSet.periodTracker.playingPeriodId), 1018, new ExtractorFactory(3));
                return;
            }
            case 1: {
                int sdkInt = AndroidVersion.sdkInt;
                ListenerSet2 listenerSet2 = (ListenerSet2) eventNotifier.player.internalPlayer.listenerSet;
                listenerSet2.sendEvent(listenerSet2.createCurrentEventTime(), 1019, new ExtractorFactory(16));
                return;
            }
            case 2: {
                int sdkInt = AndroidVersion.sdkInt;
                ListenerSet2 listenerSet3 = (ListenerSet2) eventNotifier.player.internalPlayer.listenerSet;
                listenerSet3.sendEvent(listenerSet3.createCurrentEventTime(), 1030, new ExtractorFactory(25));
                return;
            }
            case 3: {
                int sdkInt = AndroidVersion.sdkInt;
                ListenerSet2 listenerSet4 = (ListenerSet2) eventNotifier.player.internalPlayer.listenerSet;
                listenerSet4.sendEvent(listenerSet4.createCurrentEventTime(), 1016, new IntAction(23));
                return;
            }
            default: {
                int sdkInt = AndroidVersion.sdkInt;
                ListenerSet2 listenerSet5 = (ListenerSet2) eventNotifier.player.internalPlayer.listenerSet;
                listenerSet5.sendEvent(listenerSet5.createEventTime((MediaPeriodId) listenerSet5.periodTracker.playingPeriodId), 1021, new ExtractorFactory(7));
                return;
            }
        }
    }
}
