/*
 * Captures an int and, when invoked, passes it to one of three static methods on
 * LinearTvAdHandler.LinearTvAdRequest or FlowerAdsManagerListeners.
 */
package tv.anypoint.flower.sdk.core.ads;

import kotlin.jvm.functions.Function0;

// Int-capturing callbacks.
public final class AdIndexFunction implements Function0 {
    public final int selector;
    public final int index;

    public AdIndexFunction(int index, int selector) {
        this.selector = selector;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 and 1 go to the request accessors, and every other value goes to
        // describePrepare(index).
        switch (selector) {
            case 0:
                return LinearTvAdHandler.LinearTvAdRequest.fillPodAccessor(index);
            case 1:
                return LinearTvAdHandler.LinearTvAdRequest.upidEndAccessor(index);
            default:
                return FlowerAdsManagerListeners.describePrepare(index);
        }
    }
}
