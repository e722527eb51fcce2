/*
 * Captures nine request values and, when invoked, passes them unchanged in constructor order to
 * FlowerAdsManagerImpl.vodRequestMessage; there is no selector.
 */
package tv.anypoint.flower.sdk.core.ads;

import java.util.Map;

import kotlin.jvm.functions.Function0;

// Captures request values for FlowerAdsManagerImpl's VOD request message.
public final class AdRequestFunction implements Function0 {
    public final String adId;
    public final String adType;
    public final long startTime;
    public final Map params;
    public final Map headers;
    public final String url;
    public final long duration;
    public final long offset;
    public final long timeout;

    /**
     * The four longs and two strings are easy to transpose. The order is adId, adType, startTime,
     * params, headers, url, duration, offset, timeout, and vodRequestMessage receives them in
     * exactly that order.
     */
    public AdRequestFunction(String adId, String adType, long startTime, Map params, Map headers, String url, long duration, long offset, long timeout) {
        this.adId = adId;
        this.adType = adType;
        this.startTime = startTime;
        this.params = params;
        this.headers = headers;
        this.url = url;
        this.duration = duration;
        this.offset = offset;
        this.timeout = timeout;
    }

    @Override
    public final Object invoke() {
        return FlowerAdsManagerImpl.vodRequestMessage(adId, adType, startTime, params, headers, url, duration, offset, timeout);
    }
}
