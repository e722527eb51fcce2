/*
 * Builds a one-argument callback holding an untyped owner; invoke casts both owner and argument to
 * the types the selected static method needs.
 */
package tv.anypoint.flower.sdk.core.ads;

import java.util.List;

import kotlin.jvm.functions.Function1;

import tv.anypoint.flower.sdk.core.ads.domain.Ad;

// One-argument callbacks delegate to the ad handlers.
public final class AdListFunction implements Function1 {
    public final int selector;
    /**
     * Selector 0 needs the stately collection type c with a List argument, and 1 needs a List with
     * an Ad. Any other selector needs a LinearTvAdHandler with an Ad, and a mismatch throws
     * ClassCastException.
     */
    public final Object owner;

    public AdListFunction(Object owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0:
                return LinearTvAdHandler.WrapperAdDispatcher.appendAdsAccessor((co.touchlab.stately.collections.c) owner, (List) value);
            case 1:
                return NormalAdHandler.ExcludeAdsCoroutine.matchesAdId((List) owner, (Ad) value);
            default:
                return LinearTvAdHandler.newAdTrackingHandle((LinearTvAdHandler) owner, (Ad) value);
        }
    }
}
