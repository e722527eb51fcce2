/*
 * Captures a CreativeConverter and, when invoked, passes it to one of three static
 * CreativeConverter methods.
 */
package tv.anypoint.flower.sdk.core.ads;

import kotlin.jvm.functions.Function0;

// Callbacks that delegate to CreativeConverter.
public final class AdsFilterFunction implements Function0 {
    public final int selector;
    public final CreativeConverter filter;

    public AdsFilterFunction(CreativeConverter filter, int selector) {
        this.selector = selector;
        this.filter = filter;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 and 1 reach the HTTP client and JSON accessors, and every other value
        // reaches manifestLoaderOf(filter).
        switch (selector) {
            case 0:
                return CreativeConverter.httpClientAccessor(filter);
            case 1:
                return CreativeConverter.jsonAccessor(filter);
            default:
                return CreativeConverter.manifestLoaderOf(filter);
        }
    }
}
