/*
 * Captures a time and a cue state and, when invoked, passes both to one of two static methods of
 * LinearTvAdHandler or its ChannelAdsResponder.
 */
package tv.anypoint.flower.sdk.core.ads;

import kotlin.jvm.functions.Function0;

// Callbacks capturing a time and a cue state.
public final class AdTrackFunction implements Function0 {
    public final int selector;
    public final long time;
    public final LinearTvAdHandler.CueState callback;

    public AdTrackFunction(long time, LinearTvAdHandler.CueState callback, int selector) {
        this.selector = selector;
        this.time = time;
        this.callback = callback;
    }

    /**
     * Selector 0 reaches ChannelAdsResponder.logResponseAds, and every other value reaches
     * spareFillingMessage.
     */
    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return LinearTvAdHandler.ChannelAdsResponder.logResponseAds(time, callback);
            default:
                return LinearTvAdHandler.spareFillingMessage(time, callback);
        }
    }
}
