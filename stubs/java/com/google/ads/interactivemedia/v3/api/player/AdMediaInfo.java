// Stand-in for Google IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served; only the members the app calls.
package com.google.ads.interactivemedia.v3.api.player;

public class AdMediaInfo {
    private final String url;

    public AdMediaInfo(String url) { this.url = url; }

    public String getUrl() { return url; }

    @Override public String toString() { return "AdMediaInfo[url=" + url + "]"; }
}
