/*
 * Builds a callback that captures nothing; its invoke returns the result of one of thirty static
 * methods. The targets are AdPlayerImpl, its nested lambda types, AdPlayerSurface,
 * AdPlayerDelegate, AdPlayerBinding and AdPlayerConnector. The selector chosen at construction is
 * the only input, so two instances with the same selector always call the same method.
 */
package tv.anypoint.flower.android.sdk.player;

import kotlin.jvm.functions.Function0;

// Zero-capture player callbacks.
public final class PlayerConstantFunction implements Function0 {
    /**
     * Fixed at construction, and no other state is captured, so the result depends only on this
     * value and the static target it selects.
     */
    public final int selector;

    public PlayerConstantFunction(int selector) {
        this.selector = selector;
    }

    /**
     * Selectors 0 to 8 cover AdPlayerImpl's nested lambda types, and 9 and 10 cover the surface
     * hide and show. Selectors 11 to 16 cover the delegate, binding and connector stop jobs, and
     * 17 to 28 cover AdPlayerImpl's own methods. Selector 29 and any other value, negatives
     * included, return getUsingAdPlayerMessage().
     */
    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return AdPlayerImpl.CurrentAdProgressLambda.getAdPlayerNotInitializedMessage();
            case 1:
                return AdPlayerImpl.LoadLambda.getPrevPlayerNotReleasedMessage();
            case 2:
                return AdPlayerImpl.LoadLambda.getFailedToLoadPlaySetMessage();
            case 3:
                return AdPlayerImpl.ReleasePlayerLambda.getReleasingAdPlayerMessage();
            case 4:
                return AdPlayerImpl.ReleasePlayerLambda.getExitReleasePlayerMessage();
            case 5:
                return AdPlayerImpl.ReleasePlayerLambda.getFailedToReleasePlayerMessage();
            case 6:
                return AdPlayerImpl.StopLambda.getAdPlayerStopMessage();
            case 7:
                return AdPlayerImpl.StopLambda.getFailedToStopPlayerMessage();
            case 8:
                return AdPlayerImpl.StopLambda.getStopJobCancelledMessage();
            case 9:
                return AdPlayerSurface.HideViewCoroutine.getHidingMessage();
            case 10:
                return AdPlayerSurface.ShowViewCoroutine.getShowingMessage();
            case 11:
                return AdPlayerDelegate.StopCoroutine.getStopLogMessage();
            case 12:
                return AdPlayerDelegate.StopCoroutine.getFailureLogMessage();
            case 13:
                return AdPlayerBinding.StopPlayerJob.getStopMessage();
            case 14:
                return AdPlayerBinding.StopPlayerJob.getStopFailureMessage();
            // The order flips here. For AdPlayerConnector the failure method is 15 and the plain
            // stop method is 16, while AdPlayerBinding uses 13 for stop and 14 for failure.
            case 15:
                return AdPlayerConnector.StopPlayerJob.getStopFailureMessage();
            case 16:
                return AdPlayerConnector.StopPlayerJob.getStopMessage();
            case 17:
                return AdPlayerImpl.getAdPlayerNotInitializedPlayMessage();
            case 18:
                return AdPlayerImpl.getPlayFlowerAdsMessage();
            case 19:
                return AdPlayerImpl.getPlayRequestedMessage();
            case 20:
                return AdPlayerImpl.getAdPlayerStartPlayMessage();
            case 21:
                return AdPlayerImpl.getFailedToPlayMessage();
            case 22:
                return AdPlayerImpl.getAdPlayerNotInitializedLoadMessage();
            case 23:
                return AdPlayerImpl.getNoMediaUrlsMessage();
            case 24:
                return AdPlayerImpl.getCancelStopJobMessage();
            case 25:
                return AdPlayerImpl.getStopFlowerAdsMessage();
            case 26:
                return AdPlayerImpl.getAdPlayerNotInitializedStopMessage();
            case 27:
                return AdPlayerImpl.getClearingVideoSurfaceMessage();
            case 28:
                return AdPlayerImpl.getOnPlayerErrorMessage();
            default:
                return AdPlayerImpl.getUsingAdPlayerMessage();
        }
    }
}
