/*
 * Captures two untyped values and, when invoked, casts them and hands them to GoogleAdPlayer or
 * GoogleAdController, depending on the selector.
 */
package tv.anypoint.flower.android.sdk.ima;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;

import kotlin.jvm.functions.Function0;

// Pod/error callbacks delegate to GoogleAdPlayer and GoogleAdController.
public final class PodCallbackFunction implements Function0 {
    public final int selector;
    /**
     * For selector 0 this must be a GoogleAdPlayer and second must be an AdPodInfo. For any other
     * selector they must be a GoogleAdController and an AdErrorEvent, or the cast in invoke throws
     * ClassCastException.
     */
    public final Object first;
    public final Object second;

    public PodCallbackFunction(int selector, Object first, Object second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return GoogleAdPlayer.describeAdPodMessage((GoogleAdPlayer) first, (AdPodInfo) second);
            default:
                return GoogleAdController.adErrorWrapperMessage((GoogleAdController) first, (AdErrorEvent) second);
        }
    }
}
