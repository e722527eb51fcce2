/*
 * Holds a receiver and three arguments and, when invoked, casts them to the types the chosen id
 * needs and forwards them to one static call: 0 goes to FlowerExoPlayer2.onPrerollMediaItemSet, 1
 * to FlowerMedia3ExoPlayer.requestPrerollAds, and any other id to
 * ManipulationServer.requestDescription.
 */
package tv.anypoint.flower.android.sdk.api;

import messages.AdBreakLogMessage;

import app.player.listener.MediaItem2;

import androidx.media3.common.MediaItem;

import kotlin.jvm.functions.Function0;

import tv.anypoint.flower.sdk.core.manifest.proxy.ManipulationProxy;
import tv.anypoint.flower.sdk.core.manifest.proxy.ManipulationServer;

public final class ArgsSupplier implements Function0 {

    public final int id;

    /**
     * Typed Object so one class can carry the arguments of all three calls; the casts in invoke
     * decide the real types.
     */
    public final Object receiver;

    public final Object payload;

    public final Object option;

    public final Object extra;

    public ArgsSupplier(int i, Object receiver, Object payload, Object option, Object extra) {
        this.id = i;
        this.receiver = receiver;
        this.payload = payload;
        this.option = option;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A field whose type does not match the id fails with ClassCastException only here, not at
        // construction; null fields pass through the casts unchanged.
        switch (this.id) {
            case 0: {
                FlowerExoPlayer2 flowerExoPlayer2 = (FlowerExoPlayer2) this.receiver;
                MediaItem2 mediaItem2 = (MediaItem2) this.payload;
                Boolean flag = (Boolean) this.option;
                return FlowerExoPlayer2.onPrerollMediaItemSet(flowerExoPlayer2, mediaItem2, flag, (Long) this.extra);
            }
            case 1: {
                FlowerMedia3ExoPlayer flowerMedia3ExoPlayer = (FlowerMedia3ExoPlayer) this.receiver;
                MediaItem mediaItem = (MediaItem) this.payload;
                Boolean flag = (Boolean) this.option;
                return FlowerMedia3ExoPlayer.requestPrerollAds(flowerMedia3ExoPlayer, mediaItem, flag, (Long) this.extra);
            }
            default: {
                ManipulationProxy.ProxyType proxyType = (ManipulationProxy.ProxyType) this.receiver;
                String text = (String) this.payload;
                String otherText = (String) this.option;
                return ManipulationServer.requestDescription(proxyType, text, otherText, (AdBreakLogMessage) this.extra);
            }
        }
    }
}
