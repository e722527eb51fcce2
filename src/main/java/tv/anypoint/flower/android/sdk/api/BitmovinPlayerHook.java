/*
 * Implements MediaPlayerHook by delegating getPlayer to one of three static accessors on the
 * wrapped player, chosen by id: 0 getPlayerReference, 1 getPlayerReferenceOf, any other
 * getPlayerReferenceAlt; nothing is cached, so each call goes through the accessor again.
 */
package tv.anypoint.flower.android.sdk.api;

import tv.anypoint.flower.sdk.core.api.MediaPlayerHook;

public final class BitmovinPlayerHook implements MediaPlayerHook {

    public final int id;

    public final FlowerBitmovinPlayer player;

    public BitmovinPlayerHook(FlowerBitmovinPlayer flowerBitmovinPlayer, int i) {
        this.id = i;
        this.player = flowerBitmovinPlayer;
    }

    @Override // tv.anypoint.flower.sdk.core.api.MediaPlayerHook
    public final Object getPlayer() {
        int id = this.id;
        FlowerBitmovinPlayer flowerBitmovinPlayer = this.player;
        switch (id) {
            case 0:
                return FlowerBitmovinPlayer.getPlayerReference(flowerBitmovinPlayer);
            case 1:
                return FlowerBitmovinPlayer.getPlayerReferenceOf(flowerBitmovinPlayer);
            default:
                return FlowerBitmovinPlayer.getPlayerReferenceAlt(flowerBitmovinPlayer);
        }
    }
}
