// Stand-in for Google IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served; only the members the app calls.
package com.google.ads.interactivemedia.v3.api;

public class AdErrorEvent {
    public interface AdErrorListener { void onAdError(AdErrorEvent event); }

    private final AdError error;

    public AdErrorEvent(AdError error) { this.error = error; }

    public AdError getError() { return error; }
}
