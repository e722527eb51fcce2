/*
 * Captures a LinearTvAdHandler.AdHandlerAndJobs bundle and, when invoked, passes it to one of five
 * static LinearTvAdProgressTracker methods chosen by the selector.
 */
package tv.anypoint.flower.sdk.core.ads;

import kotlin.jvm.functions.Function0;

// Callbacks capturing the handler bundle for progress tracker messages.
public final class AdStateFunction implements Function0 {
    public final int selector;
    public final LinearTvAdHandler.AdHandlerAndJobs owner;

    public AdStateFunction(LinearTvAdHandler.AdHandlerAndJobs owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 3 map to the start, failed-check, canceled and past-last-ad methods, and
        // 4 or any other value maps to getAllFinishedMessage. The bundle is held by reference, not
        // copied.
        switch (selector) {
            case 0:
                return LinearTvAdHandler.LinearTvAdProgressTracker.getLinearTvStartMessage(owner);
            case 1:
                return LinearTvAdHandler.LinearTvAdProgressTracker.getFailedCheckMessage(owner);
            case 2:
                return LinearTvAdHandler.LinearTvAdProgressTracker.getCanceledMessage(owner);
            case 3:
                return LinearTvAdHandler.LinearTvAdProgressTracker.getPastLastAdMessage(owner);
            default:
                return LinearTvAdHandler.LinearTvAdProgressTracker.getAllFinishedMessage(owner);
        }
    }
}
