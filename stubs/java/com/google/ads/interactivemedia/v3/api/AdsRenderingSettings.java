// Stand-in for Google IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served; only the members the app calls.
package com.google.ads.interactivemedia.v3.api;

public class AdsRenderingSettings {
    private boolean enablePreloading;
    private int loadVideoTimeout = -1;

    public void setEnablePreloading(boolean enable) { this.enablePreloading = enable; }
    public boolean getEnablePreloading() { return enablePreloading; }
    public void setLoadVideoTimeout(int ms) { this.loadVideoTimeout = ms; }
    public int getLoadVideoTimeout() { return loadVideoTimeout; }
}
