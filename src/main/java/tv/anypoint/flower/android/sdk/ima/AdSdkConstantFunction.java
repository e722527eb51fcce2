/*
 * Builds a callback that captures nothing; its invoke returns the result of one of twelve static
 * methods on GoogleAdSurface's view actions, GoogleAdPlayer, GoogleAdController or
 * GoogleAdsManagerImpl. Only the selector set at construction decides which one runs.
 */
package tv.anypoint.flower.android.sdk.ima;

import kotlin.jvm.functions.Function0;

// Zero-capture SDK callbacks.
public final class AdSdkConstantFunction implements Function0 {
    public final int selector;

    public AdSdkConstantFunction(int selector) {
        this.selector = selector;
    }

    /**
     * Selectors 0 to 10 map one-to-one to the listed methods, and any other int falls to the
     * default. For example, 11 and -1 both return GoogleAdsManagerImpl.playerStoppedText().
     */
    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return GoogleAdSurface.HideViewAction.describeHideMessage();
            case 1:
                return GoogleAdSurface.ShowViewAction.describeShowMessage();
            case 2:
                return GoogleAdPlayer.describeStopTrackingMessage();
            case 3:
                return GoogleAdPlayer.describeCancelTimerMessage();
            case 4:
                return GoogleAdPlayer.describeReleaseMessage();
            case 5:
                return GoogleAdPlayer.describeLoadMessage();
            case 6:
                return GoogleAdPlayer.describeStopMessage();
            case 7:
                return GoogleAdPlayer.describePauseUnsupportedMessage();
            case 8:
                return GoogleAdPlayer.describeStartTrackingMessage();
            case 9:
                return GoogleAdPlayer.ProgressTask.describeProgressCheckMessage();
            case 10:
                return GoogleAdController.adNotLoadedLogMessage();
            default:
                return GoogleAdsManagerImpl.playerStoppedText();
        }
    }
}
