// Stand-in for androidx.media3:media3-exoplayer-hls 1.4.1 (not served): the manifest type, which
// this stand-in never produces.
package androidx.media3.exoplayer.hls;

public final class HlsManifest {
    private HlsManifest() {}
}
