/*
 * Defers fetching one of thirty values from static accessors across the ad view and three player
 * wrappers until invoked, picked by the id fixed at construction. The ids form contiguous blocks
 * per type, and callers depend on these numbers: inserting or renumbering a case changes what
 * existing ids return.
 */
package tv.anypoint.flower.android.sdk.api;

import kotlin.jvm.functions.Function0;

public final class PlayerSupplier implements Function0 {

    public final int id;

    public PlayerSupplier(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // 0 and 1 take the hide and show listeners' messages from FlowerAdView.
                return FlowerAdView$hide$1.getLogMessage();
            case 1:
                return FlowerAdView$show$1.getLogMessage();
            case 2:
                // 2 to 7 come from one player wrapper's get-prefixed accessors, with 7 returning
                // getNoOpResult rather than a message.
                return FlowerBitmovinPlayer.getSetAdViewGroupMessage();
            case 3:
                return FlowerBitmovinPlayer.getDestroyMessage();
            case 4:
                return FlowerBitmovinPlayer.getAddAdViewMessage();
            case 5:
                return FlowerBitmovinPlayer.getPlayMessage();
            case 6:
                return FlowerBitmovinPlayer.getAdConfigWarningMessage();
            case 7:
                return FlowerBitmovinPlayer.getNoOpResult();
            case 8:
                // 8 to 11 come from that wrapper's handleMediaItemWithAds midroll and preroll
                // listeners, completed before prepared in each pair.
                return FlowerBitmovinPlayer$handleMediaItemWithAds$5$1.getMidrollCompletedMessage();
            case 9:
                return FlowerBitmovinPlayer$handleMediaItemWithAds$5$1.getMidrollPreparedMessage();
            case 10:
                return FlowerBitmovinPlayer$handleMediaItemWithAds$prerollEventListener$1.getPrerollCompletedMessage();
            case 11:
                return FlowerBitmovinPlayer$handleMediaItemWithAds$prerollEventListener$1.getPrerollPreparedMessage();
            case 12:
                // 12 to 21 use FlowerExoPlayer2; 21 yields emptyUnitResult instead of a message.
                return FlowerExoPlayer2.surfaceViewMessage();
            case 13:
                return FlowerExoPlayer2.playMessage();
            case 14:
                return FlowerExoPlayer2.stopMessage();
            case 15:
                return FlowerExoPlayer2.prepareMessage();
            case 16:
                return FlowerExoPlayer2.textureViewMessage();
            case 17:
                return FlowerExoPlayer2.releaseMessage();
            case 18:
                return FlowerExoPlayer2.addAdViewMessage();
            case 19:
                return FlowerExoPlayer2.adConfigMissingMessage();
            case 20:
                return FlowerExoPlayer2.getNullUriMessage();
            case 21:
                return FlowerExoPlayer2.emptyUnitResult();
            case 22:
                // Pair order is not uniform: 22 is prepared before 23 completed, while 24 is
                // completed before 25 prepare.
                return FlowerExoPlayer2$handleMediaItemWithAds$6$1.midrollPreparedMessage();
            case 23:
                return FlowerExoPlayer2$handleMediaItemWithAds$6$1.midrollCompletedMessage();
            case 24:
                return FlowerExoPlayer2$handleMediaItemWithAds$prerollEventListener$1.completedMessage();
            case 25:
                return FlowerExoPlayer2$handleMediaItemWithAds$prerollEventListener$1.prepareMessage();
            case 26:
                // 26 onward use FlowerMedia3ExoPlayer; any id above 28 or below 0 lands on
                // videoSurfaceViewMessage.
                return FlowerMedia3ExoPlayer.playMessage();
            case 27:
                return FlowerMedia3ExoPlayer.stopMessage();
            case 28:
                return FlowerMedia3ExoPlayer.videoTextureViewMessage();
            default:
                return FlowerMedia3ExoPlayer.videoSurfaceViewMessage();
        }
    }
}
