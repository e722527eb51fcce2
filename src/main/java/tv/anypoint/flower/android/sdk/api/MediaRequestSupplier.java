/*
 * Captures the arguments of a player callback and replays them, in the same order, when invoked:
 * id 0 calls FlowerExoPlayer2.onVodPrerollLoaded and any other id calls
 * FlowerMedia3ExoPlayer.onAdsManagerReady.
 */
package tv.anypoint.flower.android.sdk.api;

import app.player.listener.MediaItem2;

import android.net.Uri;

import androidx.media3.common.MediaItem;

import kotlin.jvm.functions.Function0;

public final class MediaRequestSupplier implements Function0 {

    public final int id;

    /**
     * Object so either player wrapper fits; invoke casts it to match the id.
     */
    public final Object owner;

    public final long value;

    public final Uri uri;

    public final long otherValue;

    /**
     * Either an app MediaItem2 or a Media3 MediaItem; the wrong one for the id throws
     * ClassCastException in invoke.
     */
    public final Object item;

    public final Boolean flag;

    public final Long extra;

    /**
     * The two longs sit around uri, value before it and otherValue after it, and reach the
     * callback in those same positions.
     */
    public MediaRequestSupplier(Object owner, long value, Uri uri, long otherValue, Object item, Boolean flag, Long extra, int i) {
        this.id = i;
        this.owner = owner;
        this.value = value;
        this.uri = uri;
        this.otherValue = otherValue;
        this.item = item;
        this.flag = flag;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                long value = this.value;
                Uri uri = this.uri;
                long otherValue = this.otherValue;
                Object item = this.item;
                Boolean flag = this.flag;
                Long extra = this.extra;
                FlowerExoPlayer2 flowerExoPlayer2 = (FlowerExoPlayer2) this.owner;
                return FlowerExoPlayer2.onVodPrerollLoaded(flowerExoPlayer2, value, uri, otherValue, (MediaItem2) item, flag, extra);
            }
            default: {
                long value = this.value;
                Uri uri = this.uri;
                long otherValue = this.otherValue;
                Object item = this.item;
                Boolean flag = this.flag;
                // Read as Object and cast back to Long, so the callback gets the stored Long, null
                // included.
                Object extra = this.extra;
                FlowerMedia3ExoPlayer flowerMedia3ExoPlayer = (FlowerMedia3ExoPlayer) this.owner;
                return FlowerMedia3ExoPlayer.onAdsManagerReady(flowerMedia3ExoPlayer, value, uri, otherValue, (MediaItem) item, flag, (Long) extra);
            }
        }
    }
}
