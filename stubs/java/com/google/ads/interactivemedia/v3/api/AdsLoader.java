// Stand-in for Google IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served; only the members the app calls.
package com.google.ads.interactivemedia.v3.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads ads for a request. This stand-in reaches no ad server: every request answers with an
 * empty VAST response (an AdErrorEvent with VAST_EMPTY_RESPONSE).
 */
public class AdsLoader {
    public interface AdsLoadedListener { void onAdsManagerLoaded(AdsManagerLoadedEvent event); }

    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    private final List<AdsLoadedListener> loadedListeners = new ArrayList<>();
    private boolean released;

    public void addAdErrorListener(AdErrorEvent.AdErrorListener l) { errorListeners.add(l); }
    public void addAdsLoadedListener(AdsLoadedListener l) { loadedListeners.add(l); }

    public void requestAds(AdsRequest request) {
        if (released) return;
        AdErrorEvent event = new AdErrorEvent(new AdError(AdError.AdErrorCode.VAST_EMPTY_RESPONSE,
                "no ad for " + request.getAdTagUrl()));
        for (AdErrorEvent.AdErrorListener l : new ArrayList<>(errorListeners)) l.onAdError(event);
    }

    public void release() { released = true; errorListeners.clear(); loadedListeners.clear(); }
}
