/*
 * Builds a one-argument callback that captures an AdHandler and a cue state. When invoked with an
 * Ad, it passes all three to one of three static methods of LinearTvAdHandler or its nested
 * request type.
 */
package tv.anypoint.flower.sdk.core.ads;

import kotlin.jvm.functions.Function1;

import tv.anypoint.flower.sdk.core.ads.domain.Ad;

// Ad callbacks that capture an AdHandler and a cue state.
public final class AdCollectionFunction implements Function1 {
    public final int selector;
    public final AdHandler owner;
    public final LinearTvAdHandler.CueState callback;

    public AdCollectionFunction(AdHandler owner, LinearTvAdHandler.CueState callback, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object invokeP1) {
        // The argument is cast to Ad before the switch, so a non-Ad value throws
        // ClassCastException whatever the selector is, while null passes through.
        Ad ad = (Ad) invokeP1;
        switch (selector) {
            case 0:
                return LinearTvAdHandler.LinearTvAdRequest.onNewAdAccessor(owner, callback, ad);
            case 1:
                return LinearTvAdHandler.addSpareAdToCueState2(owner, callback, ad);
            default:
                return LinearTvAdHandler.fillSpareAd2(owner, callback, ad);
        }
    }
}
