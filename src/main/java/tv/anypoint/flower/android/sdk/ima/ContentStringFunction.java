/*
 * Holds a string and a controller and, when invoked, passes both to one of two static
 * GoogleAdController methods chosen by the selector.
 */
package tv.anypoint.flower.android.sdk.ima;

import kotlin.jvm.functions.Function0;

// String-argument callbacks delegate to GoogleAdController.
public final class ContentStringFunction implements Function0 {
    public final int selector;
    public final String text;
    public final GoogleAdController owner;

    /**
     * The parameters arrive as (text, owner, selector), not in field order, and callers must pass
     * the selector last.
     */
    public ContentStringFunction(String text, GoogleAdController owner, int selector) {
        this.selector = selector;
        this.text = text;
        this.owner = owner;
    }

    /**
     * Only selector 0 reaches RequestAdsJob, and every other value, such as 1 or 5, goes to
     * adMediaLogMessage.
     */
    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return GoogleAdController.RequestAdsJob.requestAdsLogMessage(text, owner);
            default:
                return GoogleAdController.adMediaLogMessage(text, owner);
        }
    }
}
