// Stand-in for the Bitmovin Player SDK (com.bitmovin.player:player 3.80.0, vendor repository only), not
// served: the types and members the ad SDK's Bitmovin wrappers use. No player implementation is included.
package com.bitmovin.player.api.media.audio;

public class AudioTrack {
    private final String id;
    private final String label;

    public AudioTrack(String id, String label) { this.id = id; this.label = label; }

    public String getId() { return id; }
    public String getLabel() { return label; }
}
