/*
 * Captures a ManipulationServer response and, when invoked, passes it to either ProxyServer's
 * session handler or ManipulationServer itself.
 */
package tv.anypoint.flower.android.sdk.proxy;

import kotlin.jvm.functions.Function0;

import tv.anypoint.flower.sdk.core.manifest.proxy.ManipulationServer;

// Callbacks that capture a proxy response.
public final class ProxyResponseFunction implements Function0 {
    public final int selector;
    public final ManipulationServer.Response response;

    public ProxyResponseFunction(ManipulationServer.Response response, int selector) {
        this.selector = selector;
        this.response = response;
    }

    /**
     * Selector 0 picks getFallbackMessage, and 1 or any other value picks responseSummary.
     */
    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return ProxyServer.ProxySessionHandler.getFallbackMessage(response);
            default:
                return ManipulationServer.responseSummary(response);
        }
    }
}
