/*
 * Captures a FlowerAdsManagerListener and, when invoked, passes it to the describeFailure method
 * of one of six nested FlowerAdsManagerListeners types.
 */
package tv.anypoint.flower.sdk.core.ads;

import kotlin.jvm.functions.Function0;

import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener;

// Listener-capturing callbacks delegate to FlowerAdsManagerListeners.
public final class AdsListenerFunction implements Function0 {
    public final int selector;
    public final FlowerAdsManagerListener listener;

    public AdsListenerFunction(FlowerAdsManagerListener listener, int selector) {
        this.selector = selector;
        this.listener = listener;
    }

    /**
     * Selectors 0 to 4 map to AdBreakPrepare, AdSkipped, Completed, Error and Play in that order,
     * and 5 or any other value maps to PrepareLambda. A wrong selector is not rejected; it just
     * reaches another type's describeFailure.
     */
    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return FlowerAdsManagerListeners.AdBreakPrepareLambda.describeFailure(listener);
            case 1:
                return FlowerAdsManagerListeners.AdSkippedLambda.describeFailure(listener);
            case 2:
                return FlowerAdsManagerListeners.CompletedLambda.describeFailure(listener);
            case 3:
                return FlowerAdsManagerListeners.ErrorLambda.describeFailure(listener);
            case 4:
                return FlowerAdsManagerListeners.PlayLambda.describeFailure(listener);
            default:
                return FlowerAdsManagerListeners.PrepareLambda.describeFailure(listener);
        }
    }
}
