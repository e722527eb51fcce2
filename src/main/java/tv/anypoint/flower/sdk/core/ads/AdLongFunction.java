/*
 * Holds a time and an Ad and, when invoked, calls one of two static methods; there is no selector
 * parameter.
 */
package tv.anypoint.flower.sdk.core.ads;

import kotlin.jvm.functions.Function0;

import tv.anypoint.flower.sdk.core.ads.domain.Ad;

// Callbacks capturing a time and an Ad; the constructor used picks the target.
public final class AdLongFunction implements Function0 {
    public final int selector;
    public final long time;
    public final Ad ad;

    /**
     * The argument order picks the selector. new AdLongFunction(5L, ad) sets 0 and reaches
     * skippedAdAccessor, while new AdLongFunction(ad, 5L) sets 1 and reaches
     * describeRequestStartTimeout.
     */
    public AdLongFunction(long time, Ad ad) {
        this.selector = 0;
        this.time = time;
        this.ad = ad;
    }

    public AdLongFunction(Ad ad, long time) {
        this.selector = 1;
        this.ad = ad;
        this.time = time;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return LinearTvAdHandler.LinearTvAdRequest.skippedAdAccessor(time, ad);
            default:
                return AdResolver.describeRequestStartTimeout(time, ad);
        }
    }
}
