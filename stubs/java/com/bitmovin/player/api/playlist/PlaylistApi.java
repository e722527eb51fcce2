// Stand-in for the Bitmovin Player SDK (com.bitmovin.player:player 3.80.0, vendor repository only), not
// served: the types and members the ad SDK's Bitmovin wrappers use. No player implementation is included.
package com.bitmovin.player.api.playlist;

import com.bitmovin.player.api.source.Source;
import java.util.List;

public interface PlaylistApi {
    List<Source> getSources();
    void add(Source source);
    void remove(Source source);
    void seek(Source source, double time);
}
