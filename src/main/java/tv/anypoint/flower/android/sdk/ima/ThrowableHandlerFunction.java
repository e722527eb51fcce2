/*
 * Captures a controller and a Throwable and, when invoked, passes both to one of two static
 * GoogleAdController methods.
 */
package tv.anypoint.flower.android.sdk.ima;

import kotlin.jvm.functions.Function0;

// Controller callbacks that capture a Throwable.
public final class ThrowableHandlerFunction implements Function0 {
    public final int selector;
    public final GoogleAdController owner;
    public final Throwable error;

    /**
     * Arguments arrive as (owner, error, selector). Selector 0 selects resetFailedLogMessage, and
     * every other value selects adsLoadFailedLogMessage.
     */
    public ThrowableHandlerFunction(GoogleAdController owner, Throwable error, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return GoogleAdController.resetFailedLogMessage(owner, error);
            default:
                return GoogleAdController.adsLoadFailedLogMessage(owner, error);
        }
    }
}
