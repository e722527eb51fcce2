/*
 * Captures an index, three long times and a URL and, when invoked, passes all five in the same
 * order to one of two static LinearTvAdHandler methods.
 */
package tv.anypoint.flower.sdk.core.ads;

import kotlin.jvm.functions.Function0;

// Callbacks capturing an index, three times and a URL.
public final class AdTimingFunction implements Function0 {
    public final int selector;
    public final int index;
    public final long startTime;
    public final long endTime;
    public final long offset;
    public final String url;

    /**
     * The selector comes last here. Selector 0 selects linearTvAdsRequestMessage, and any other
     * value selects linearTvSkippedMessage.
     */
    public AdTimingFunction(int index, long startTime, long endTime, long offset, String url, int selector) {
        this.selector = selector;
        this.index = index;
        this.startTime = startTime;
        this.endTime = endTime;
        this.offset = offset;
        this.url = url;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return LinearTvAdHandler.linearTvAdsRequestMessage(index, startTime, endTime, offset, url);
            default:
                return LinearTvAdHandler.linearTvSkippedMessage(index, startTime, endTime, offset, url);
        }
    }
}
