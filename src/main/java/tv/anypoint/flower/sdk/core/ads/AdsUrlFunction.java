/*
 * Captures two times and a URL and, when invoked, passes them in start, end, URL order to
 * CreativeConverter or AdsLoader.
 */
package tv.anypoint.flower.sdk.core.ads;

import kotlin.jvm.functions.Function0;

// Callbacks capturing two times and a URL.
public final class AdsUrlFunction implements Function0 {
    public final int selector;
    public final long startTime;
    public final long endTime;
    public final String url;

    /**
     * The constructor order is url, startTime, selector, endTime, unlike the field order. Selector
     * 0 reaches the media timeout method, 1 reaches AdsLoader.formatTimeRange, and anything else
     * reaches startLogMessage.
     */
    public AdsUrlFunction(String url, long startTime, int selector, long endTime) {
        this.selector = selector;
        this.startTime = startTime;
        this.endTime = endTime;
        this.url = url;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return CreativeConverter.ConvertMediaAction.timeoutMessage(startTime, endTime, url);
            case 1:
                return AdsLoader.formatTimeRange(startTime, endTime, url);
            default:
                return CreativeConverter.startLogMessage(startTime, endTime, url);
        }
    }
}
