// Stand-in for Google IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served; only the members the app calls.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.view.ViewGroup;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

public class ImaSdkFactory {
    private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

    public static ImaSdkFactory getInstance() { return INSTANCE; }

    public static AdDisplayContainer createAdDisplayContainer(ViewGroup container, VideoAdPlayer player) {
        return new AdDisplayContainer(container, player);
    }

    /**
     * createAdsLoader ignores its context, settings and container; the SDK's loader uses them to
     * request and display ads.
     */
    public AdsLoader createAdsLoader(Context context, ImaSdkSettings settings, AdDisplayContainer container) { return new AdsLoader(); }
    public AdsRequest createAdsRequest() { return new AdsRequest(); }
    public AdsRenderingSettings createAdsRenderingSettings() { return new AdsRenderingSettings(); }
    public ImaSdkSettings createImaSdkSettings() { return new ImaSdkSettings(); }
    public CompanionAdSlot createCompanionAdSlot() { return new CompanionAdSlot(); }
}
