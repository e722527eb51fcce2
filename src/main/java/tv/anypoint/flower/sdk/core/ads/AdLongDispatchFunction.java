/*
 * Captures a long and, when invoked, forwards it to one of seven static methods on
 * LinearTvAdHandler, its ChannelAdsResponder, AdResponseParser.ParseWithTimeout or AdTracker.
 */
package tv.anypoint.flower.sdk.core.ads;

import kotlin.jvm.functions.Function0;

// Long-capturing callbacks.
public final class AdLongDispatchFunction implements Function0 {
    public final int selector;
    public final long time;

    public AdLongDispatchFunction(long time, int selector) {
        this.selector = selector;
        this.time = time;
    }

    /**
     * Selectors 0 to 5 are explicit, and 6 or any other value returns
     * LinearTvAdHandler.pausedRequestMessage(time).
     */
    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return LinearTvAdHandler.ChannelAdsResponder.emptyResponseLog(time);
            case 1:
                return AdResponseParser.ParseWithTimeout.parseTimeoutMessageOf(time);
            case 2:
                return AdTracker.skipExpiredMessage(time);
            case 3:
                return AdTracker.progressMessage(time);
            case 4:
                return LinearTvAdHandler.fillingTimeoutMessage(time);
            case 5:
                return LinearTvAdHandler.duplicateRequestMessage(time);
            default:
                return LinearTvAdHandler.pausedRequestMessage(time);
        }
    }
}
