// Stand-in for the Bitmovin Player SDK (com.bitmovin.player:player 3.80.0, vendor repository only), not
// served: the types and members the ad SDK's Bitmovin wrappers use. No player implementation is included.
package com.bitmovin.player.api.media.video.quality;

public class VideoQuality {
    private final String id;
    private final int bitrate;
    private final int width;
    private final int height;

    public VideoQuality(String id, int bitrate, int width, int height) {
        this.id = id; this.bitrate = bitrate; this.width = width; this.height = height;
    }

    public String getId() { return id; }
    public int getBitrate() { return bitrate; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
