/*
 * Defers building a preroll-prepared message from the stored Boolean until invoked: id 0 uses
 * getPrerollPreparedMessage, 1 the FlowerExoPlayer2 builder, any other the FlowerMedia3ExoPlayer
 * builder; a null flag is passed on as is.
 */
package tv.anypoint.flower.android.sdk.api;

import kotlin.jvm.functions.Function0;

public final class FlagSupplier implements Function0 {

    public final int id;

    public final Boolean flag;

    public FlagSupplier(Boolean bool, int i) {
        this.id = i;
        this.flag = bool;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return FlowerBitmovinPlayer.getPrerollPreparedMessage(this.flag);
            case 1:
                return FlowerExoPlayer2.prerollPreparedMessage(this.flag);
            default:
                return FlowerMedia3ExoPlayer.prerollPreparedMessage(this.flag);
        }
    }
}
