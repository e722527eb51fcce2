/*
 * Captures a FlowerAdsManagerImpl and, when invoked, passes it to one of two of that class's
 * static methods.
 */
package tv.anypoint.flower.sdk.core.ads;

import kotlin.jvm.functions.Function0;

// Callbacks that delegate to FlowerAdsManagerImpl.
public final class AdsManagerFunction implements Function0 {
    public final int selector;
    public final FlowerAdsManagerImpl manager;

    public AdsManagerFunction(FlowerAdsManagerImpl manager, int selector) {
        this.selector = selector;
        this.manager = manager;
    }

    /**
     * Selector 0 calls createGoogleAdsManager, and every other value calls
     * requestLinearTvPrerollAction.
     */
    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return FlowerAdsManagerImpl.createGoogleAdsManager(manager);
            default:
                return FlowerAdsManagerImpl.requestLinearTvPrerollAction(manager);
        }
    }
}
