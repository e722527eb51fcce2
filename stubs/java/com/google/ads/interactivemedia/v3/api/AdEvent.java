// Stand-in for Google IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served; only the members the app calls.
package com.google.ads.interactivemedia.v3.api;

import java.util.Map;

public interface AdEvent {
    enum AdEventType { LOADED, STARTED, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, COMPLETED, ALL_ADS_COMPLETED, SKIPPED, CLICKED, PAUSED, RESUMED }

    interface AdEventListener { void onAdEvent(AdEvent event); }

    AdEventType getType();
    Map<String, String> getAdData();
    Ad getAd();
}
