/*
 * Implements MediaPlayerHook by passing the wrapped FlowerExoPlayer2 to one of three static
 * accessors chosen by id: 0 exoPlayerLabel, 1 exoPlayerOf, any other exoPlayerRef; the result is
 * fetched anew on each getPlayer call.
 */
package tv.anypoint.flower.android.sdk.api;

import tv.anypoint.flower.sdk.core.api.MediaPlayerHook;

public final class ExoPlayerHook implements MediaPlayerHook {

    public final int id;

    public final FlowerExoPlayer2 player;

    public ExoPlayerHook(FlowerExoPlayer2 flowerExoPlayer2, int i) {
        this.id = i;
        this.player = flowerExoPlayer2;
    }

    @Override // tv.anypoint.flower.sdk.core.api.MediaPlayerHook
    public final Object getPlayer() {
        int id = this.id;
        FlowerExoPlayer2 flowerExoPlayer2 = this.player;
        switch (id) {
            case 0:
                return FlowerExoPlayer2.exoPlayerLabel(flowerExoPlayer2);
            case 1:
                return FlowerExoPlayer2.exoPlayerOf(flowerExoPlayer2);
            default:
                return FlowerExoPlayer2.exoPlayerRef(flowerExoPlayer2);
        }
    }
}
