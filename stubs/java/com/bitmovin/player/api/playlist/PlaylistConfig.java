// Stand-in for the Bitmovin Player SDK (com.bitmovin.player:player 3.80.0, vendor repository only), not
// served: the types and members the ad SDK's Bitmovin wrappers use. No player implementation is included.
package com.bitmovin.player.api.playlist;

import com.bitmovin.player.api.source.Source;
import java.util.List;

public class PlaylistConfig {
    private final List<Source> sources;

    public PlaylistConfig(List<Source> sources) { this.sources = sources; }

    public List<Source> getSources() { return sources; }
}
