// Stand-in for the Bitmovin Player SDK (com.bitmovin.player:player 3.80.0, vendor repository only), not
// served: the types and members the ad SDK's Bitmovin wrappers use. No player implementation is included.
package com.bitmovin.player.api.media.thumbnail;

public class Thumbnail {
    private final double start;
    private final double end;
    private final String uri;

    public Thumbnail(double start, double end, String uri) { this.start = start; this.end = end; this.uri = uri; }

    public double getStart() { return start; }
    public double getEnd() { return end; }
    public String getUri() { return uri; }
}
