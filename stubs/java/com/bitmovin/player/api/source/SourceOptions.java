// Stand-in for the Bitmovin Player SDK (com.bitmovin.player:player 3.80.0, vendor repository only), not
// served: the types and members the ad SDK's Bitmovin wrappers use. No player implementation is included.
package com.bitmovin.player.api.source;

public class SourceOptions {
    private Double startOffset;

    public Double getStartOffset() { return startOffset; }
    public void setStartOffset(Double startOffset) { this.startOffset = startOffset; }
}
