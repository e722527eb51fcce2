/*
 * Captures an id, a long time and an untyped target, then on invoke calls one of two
 * HlsManipulator methods or GoogleAdController.startAdMessage, always passing the time first.
 */
package tv.anypoint.flower.sdk.core.manifest;

import kotlin.jvm.functions.Function0;

import tv.anypoint.flower.android.sdk.ima.GoogleAdController;

public final class TimedSupplier implements Function0 {
    public final int id;
    public final long time;
    public final Object target;

    /**
     * Takes the id first, unlike the other suppliers here, which take it last.
     */
    public TimedSupplier(int id, long time, Object target) {
        this.id = id;
        this.time = time;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Ids 0 and 1 cast target to HlsManipulator.CueEvent, and any other id casts it to
        // GoogleAdController.
        switch (this.id) {
            case 0:
                return HlsManipulator.logLastCueEvent(this.time, (HlsManipulator.CueEvent) this.target);
            case 1:
                return HlsManipulator.logCueEventSet(this.time, (HlsManipulator.CueEvent) this.target);
            default:
                return GoogleAdController.startAdMessage(this.time, (GoogleAdController) this.target);
        }
    }
}
