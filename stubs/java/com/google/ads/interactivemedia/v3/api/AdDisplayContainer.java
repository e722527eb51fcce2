// Stand-in for Google IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served; only the members the app calls.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import java.util.ArrayList;
import java.util.Collection;

/** Holds the view ads are drawn in and the player that plays them. */
public class AdDisplayContainer {
    private final ViewGroup adContainer;
    private final VideoAdPlayer player;
    private Collection<CompanionAdSlot> companionSlots = new ArrayList<>();

    AdDisplayContainer(ViewGroup adContainer, VideoAdPlayer player) {
        this.adContainer = adContainer;
        this.player = player;
    }

    public ViewGroup getAdContainer() { return adContainer; }
    public VideoAdPlayer getPlayer() { return player; }
    public Collection<CompanionAdSlot> getCompanionSlots() { return companionSlots; }
    public void setCompanionSlots(Collection<CompanionAdSlot> slots) { this.companionSlots = slots; }
}
