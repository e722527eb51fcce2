// Stand-in for Google IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served; only the members the app calls.
package com.google.ads.interactivemedia.v3.api;

import java.util.ArrayList;
import java.util.List;

/** Plays the loaded ads; this stand-in has none, so start() completes at once. */
public class AdsManager {
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    private final List<AdEvent.AdEventListener> eventListeners = new ArrayList<>();
    private AdsRenderingSettings settings;

    public void addAdErrorListener(AdErrorEvent.AdErrorListener l) { errorListeners.add(l); }
    public void addAdEventListener(AdEvent.AdEventListener l) { eventListeners.add(l); }
    public void init(AdsRenderingSettings settings) { this.settings = settings; }

    public void start() {
        AdEvent done = new AdEvent() {
            public AdEventType getType() { return AdEventType.ALL_ADS_COMPLETED; }
            public java.util.Map<String, String> getAdData() { return java.util.Collections.emptyMap(); }
            public Ad getAd() { return null; }
        };
        for (AdEvent.AdEventListener l : new ArrayList<>(eventListeners)) l.onAdEvent(done);
    }

    public void destroy() { errorListeners.clear(); eventListeners.clear(); }
}
