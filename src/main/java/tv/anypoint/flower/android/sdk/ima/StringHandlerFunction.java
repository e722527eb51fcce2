/*
 * Captures one string and, when invoked, passes it to one of three static methods on
 * GoogleAdController or GoogleAdsManagerImpl, picked by the selector.
 */
package tv.anypoint.flower.android.sdk.ima;

import kotlin.jvm.functions.Function0;

// String callbacks delegate to GoogleAdController and GoogleAdsManagerImpl.
public final class StringHandlerFunction implements Function0 {
    public final int selector;
    public final String text;

    public StringHandlerFunction(String text, int selector) {
        this.selector = selector;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 and 1 are explicit, and 2 or any other value goes to
        // releaseLoaderText(text).
        switch (selector) {
            case 0:
                return GoogleAdController.languageLogMessage(text);
            case 1:
                return GoogleAdsManagerImpl.invalidTransactionText(text);
            default:
                return GoogleAdsManagerImpl.releaseLoaderText(text);
        }
    }
}
