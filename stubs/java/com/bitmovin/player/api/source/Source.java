// Stand-in for the Bitmovin Player SDK (com.bitmovin.player:player 3.80.0, vendor repository only), not
// served: the types and members the ad SDK's Bitmovin wrappers use. No player implementation is included.
package com.bitmovin.player.api.source;

/** One item of a playlist; the player marks the one playing as active. */
public class Source {
    private final SourceConfig config;
    private boolean active;
    private com.bitmovin.player.api.media.video.quality.VideoQuality selectedVideoQuality;

    public Source(SourceConfig config) { this.config = config; }

    public SourceConfig getConfig() { return config; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
    public com.bitmovin.player.api.media.video.quality.VideoQuality getSelectedVideoQuality() { return selectedVideoQuality; }
    public void setSelectedVideoQuality(com.bitmovin.player.api.media.video.quality.VideoQuality quality) { this.selectedVideoQuality = quality; }
}
