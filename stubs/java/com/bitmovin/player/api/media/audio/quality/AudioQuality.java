// Stand-in for the Bitmovin Player SDK (com.bitmovin.player:player 3.80.0, vendor repository only), not
// served: the types and members the ad SDK's Bitmovin wrappers use. No player implementation is included.
package com.bitmovin.player.api.media.audio.quality;

public class AudioQuality {
    private final String id;
    private final int bitrate;

    public AudioQuality(String id, int bitrate) { this.id = id; this.bitrate = bitrate; }

    public String getId() { return id; }
    public int getBitrate() { return bitrate; }
}
