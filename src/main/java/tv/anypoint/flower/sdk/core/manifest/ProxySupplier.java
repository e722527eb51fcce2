/*
 * Captures two strings and, on invoke, passes them in the same order to a ManifestLoader call or a
 * ManipulationServer call, depending on the id.
 */
package tv.anypoint.flower.sdk.core.manifest;

import kotlin.jvm.functions.Function0;

import tv.anypoint.flower.sdk.core.manifest.proxy.ManipulationServer;

public final class ProxySupplier implements Function0 {
    public final int id;
    public final String first;
    public final String second;

    public ProxySupplier(String first, String second, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Id 0 selects mpdParseFailureMessageAccessor, and every other id selects proxyUrlMessage.
        switch (this.id) {
            case 0:
                return ManifestLoader.mpdParseFailureMessageAccessor(this.first, this.second);
            default:
                return ManipulationServer.proxyUrlMessage(this.first, this.second);
        }
    }
}
