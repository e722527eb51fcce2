// Stand-in for Google IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served; only the members the app calls.
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

/**
 * A plain class that only stores what is set, unlike the IMA SDK, where AdsRequest is an interface
 * obtained from ImaSdkFactory.
 */
public class AdsRequest {
    private String adTagUrl;
    private ContentProgressProvider contentProgressProvider;
    private float vastLoadTimeout;

    public String getAdTagUrl() { return adTagUrl; }
    public void setAdTagUrl(String url) { this.adTagUrl = url; }
    public ContentProgressProvider getContentProgressProvider() { return contentProgressProvider; }
    public void setContentProgressProvider(ContentProgressProvider p) { this.contentProgressProvider = p; }
    public float getVastLoadTimeout() { return vastLoadTimeout; }
    public void setVastLoadTimeout(float ms) { this.vastLoadTimeout = ms; }
}
