/*
 * Builds a no-argument callback that, when invoked, calls one of nine static GoogleAdController
 * methods with the captured controller and returns that method's result. The selector passed at
 * construction fixes which method runs, and both fields are final, so one instance always reaches
 * the same method.
 */
package tv.anypoint.flower.android.sdk.ima;

import kotlin.jvm.functions.Function0;

// Controller callbacks delegate to GoogleAdController.
public final class AdErrorHandlerFunction implements Function0 {
    public final int selector;
    public final GoogleAdController owner;

    public AdErrorHandlerFunction(GoogleAdController owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    /**
     * Values 0 to 7 each pick one method, and every other value reaches the default branch,
     * negatives included. For example, selector 8 and selector 99 both end in
     * destroyGoogleLogMessage(owner).
     */
    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return GoogleAdController.adsManagerDestroyLogMessage(owner);
            case 1:
                return GoogleAdController.adsLoaderReleaseLogMessage(owner);
            case 2:
                return GoogleAdController.transactionIdLogMessage(owner);
            case 3:
                return GoogleAdController.adsManagerInitLogMessage(owner);
            case 4:
                return GoogleAdController.invalidAdMediaUrlLogMessage(owner);
            case 5:
                return GoogleAdController.adsManagerReceivedLogMessage(owner);
            case 6:
                return GoogleAdController.initializedLogMessage(owner);
            case 7:
                return GoogleAdController.vastEmptyLogMessage(owner);
            default:
                return GoogleAdController.destroyGoogleLogMessage(owner);
        }
    }
}
