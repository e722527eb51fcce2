/*
 * Captures seven values, four strings and three maps, and when invoked hands them in the same
 * order to FlowerAdsManagerImpl.changeChannelUrlMessage; it has no selector.
 */
package tv.anypoint.flower.sdk.core.ads;

import java.util.Map;

import kotlin.jvm.functions.Function0;

// Captures values for FlowerAdsManagerImpl's channel URL change message.
public final class AdEventFunction implements Function0 {
    public final String adId;
    public final String adType;
    public final String url;
    public final Map params;
    public final Map headers;
    public final Map extras;
    public final String reason;

    /**
     * The maps are stored by reference, so changes made to them after construction are visible
     * when invoke runs.
     */
    public AdEventFunction(String adId, String adType, String url, Map params, Map headers, Map extras, String reason) {
        this.adId = adId;
        this.adType = adType;
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.extras = extras;
        this.reason = reason;
    }

    @Override
    public final Object invoke() {
        return FlowerAdsManagerImpl.changeChannelUrlMessage(adId, adType, url, params, headers, extras, reason);
    }
}
