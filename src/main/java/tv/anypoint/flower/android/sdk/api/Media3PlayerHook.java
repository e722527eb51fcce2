/*
 * Implements MediaPlayerHook by passing the wrapped FlowerMedia3ExoPlayer to one of three static
 * accessors picked by id: 0 exoPlayerOfPlayer, 1 exoPlayerOfPlayerThird, any other
 * exoPlayerOfPlayerAlt.
 */
package tv.anypoint.flower.android.sdk.api;

import tv.anypoint.flower.sdk.core.api.MediaPlayerHook;

public final class Media3PlayerHook implements MediaPlayerHook {

    public final int id;

    public final FlowerMedia3ExoPlayer player;

    public Media3PlayerHook(FlowerMedia3ExoPlayer flowerMedia3ExoPlayer, int i) {
        this.id = i;
        this.player = flowerMedia3ExoPlayer;
    }

    @Override // tv.anypoint.flower.sdk.core.api.MediaPlayerHook
    public final Object getPlayer() {
        int id = this.id;
        FlowerMedia3ExoPlayer flowerMedia3ExoPlayer = this.player;
        // Because default catches every id except 0 and 1, an unexpected id reaches the Alt
        // accessor rather than failing.
        switch (id) {
            case 0:
                return FlowerMedia3ExoPlayer.exoPlayerOfPlayer(flowerMedia3ExoPlayer);
            case 1:
                return FlowerMedia3ExoPlayer.exoPlayerOfPlayerThird(flowerMedia3ExoPlayer);
            default:
                return FlowerMedia3ExoPlayer.exoPlayerOfPlayerAlt(flowerMedia3ExoPlayer);
        }
    }
}
