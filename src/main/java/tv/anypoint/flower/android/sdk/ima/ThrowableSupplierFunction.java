/*
 * Captures a Throwable and, when invoked, forwards it to one of five static methods chosen by the
 * selector fixed at construction. The targets are GoogleAdController's nested job types,
 * GoogleAdPlayer.ProgressTask and GoogleAdsManagerImpl.
 */
package tv.anypoint.flower.android.sdk.ima;

import kotlin.jvm.functions.Function0;

// Throwable-capturing callbacks.
public final class ThrowableSupplierFunction implements Function0 {
    public final int selector;
    public final Throwable error;

    public ThrowableSupplierFunction(Throwable error, int selector) {
        this.selector = selector;
        this.error = error;
    }

    /**
     * Selectors 0 to 3 are explicit, and 4 or any out-of-range value returns
     * GoogleAdsManagerImpl.destroyFailureText(error).
     */
    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return GoogleAdController.RequestAdsJob.requestAdFailedLogMessage(error);
            case 1:
                return GoogleAdController.StartAdJob.startAdFailedLogMessage(error);
            case 2:
                return GoogleAdPlayer.ProgressTask.describeProgressErrorMessage(error);
            case 3:
                return GoogleAdsManagerImpl.stopAdFailureText(error);
            default:
                return GoogleAdsManagerImpl.destroyFailureText(error);
        }
    }
}
