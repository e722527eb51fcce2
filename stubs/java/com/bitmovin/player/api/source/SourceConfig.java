// Stand-in for the Bitmovin Player SDK (com.bitmovin.player:player 3.80.0, vendor repository only), not
// served: the types and members the ad SDK's Bitmovin wrappers use. No player implementation is included.
package com.bitmovin.player.api.source;

/** Where a source is loaded from, and how. */
public class SourceConfig {
    private final String url;
    private final SourceOptions options = new SourceOptions();

    public SourceConfig(String url) { this.url = url; }

    public static SourceConfig fromUrl(String url) { return new SourceConfig(url); }

    public String getUrl() { return url; }
    public SourceOptions getOptions() { return options; }
}
