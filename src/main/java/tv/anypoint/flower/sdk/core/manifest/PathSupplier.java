/*
 * Captures one path string and defers one of eight static calls on ManifestLoader, its nested
 * lambda classes or HlsManipulator. The id stored at construction picks the call, and the path is
 * passed unchanged as the only argument.
 */
package tv.anypoint.flower.sdk.core.manifest;

import kotlin.jvm.functions.Function0;

public final class PathSupplier implements Function0 {
    public final int id;
    public final String path;

    public PathSupplier(String path, int id) {
        this.id = id;
        this.path = path;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 6 are matched exactly; 0 to 2 go to nested ManifestLoader classes, 3 and 4 to
        // HlsManipulator, and 5 and 6 back to ManifestLoader.
        switch (this.id) {
            case 0:
                return ManifestLoader.HlsMasterPlaylistLambda.masterPlaylistMessageAccessor(this.path);
            case 1:
                return ManifestLoader.DashMpdLambda.mpdLoadMessageAccessor(this.path);
            case 2:
                return ManifestLoader.DashMpdLambda.mpdLoadFailureMessageAccessor(this.path);
            case 3:
                return HlsManipulator.logAudioPlaying(this.path);
            case 4:
                return HlsManipulator.logAudioUrlKey(this.path);
            case 5:
                return ManifestLoader.cachingChunkMessageAccessor(this.path);
            case 6:
                return ManifestLoader.chunkCacheFailureMessageAccessor(this.path);
            // Reached by every id outside 0 to 6, so id 7 and id -1 both land here.
            default:
                return ManifestLoader.mediaPlaylistMessageAccessor(this.path);
        }
    }
}
