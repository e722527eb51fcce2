/*
 * Defers producing a value from a fixed set of static accessors until invoked, chosen by id: 0 to
 * 5 come from FlowerMedia3ExoPlayer, 6 to 9 from the prepared and completed accessors of its
 * handleMediaItemWithAds listeners, and 10 onward from FlowerSdk.
 */
package tv.anypoint.flower.android.sdk.api;

import kotlin.jvm.functions.Function0;

public final class Media3SdkSupplier implements Function0 {

    public final int id;

    public Media3SdkSupplier(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return FlowerMedia3ExoPlayer.addAdViewMessage();
            case 1:
                return FlowerMedia3ExoPlayer.prepareMessage();
            case 2:
                return FlowerMedia3ExoPlayer.releaseMessage();
            case 3:
                return FlowerMedia3ExoPlayer.noAdConfigMessage();
            case 4:
                return FlowerMedia3ExoPlayer.noUriMessage();
            // Id 5 yields unitValue instead of a message.
            case 5:
                return FlowerMedia3ExoPlayer.unitValue();
            case 6:
                return FlowerMedia3ExoPlayer$handleMediaItemWithAds$6$1.getPreparedMessage();
            case 7:
                return FlowerMedia3ExoPlayer$handleMediaItemWithAds$6$1.getCompletedMessage();
            // Pair order differs from 6 and 7: here 8 is completed and 9 is prepared.
            case 8:
                return FlowerMedia3ExoPlayer$handleMediaItemWithAds$prerollEventListener$1.logPrerollCompleted();
            case 9:
                return FlowerMedia3ExoPlayer$handleMediaItemWithAds$prerollEventListener$1.logPrerollPrepared();
            case 10:
                return FlowerSdk.getDestroyingMessage();
            // Every id above 10, or below 0, gives the destroyed message.
            default:
                return FlowerSdk.getDestroyedMessage();
        }
    }
}
