/*
 * Builds the proxy server bean for the SDK container. create expects the ads manager
 * implementation at args[0] and an optional media player hook at args[1], and uses them to
 * initialize a new LocalProxyServer before wrapping it.
 */
package tv.anypoint.flower.android.sdk.proxy

import tv.anypoint.flower.sdk.core.ads.FlowerAdsManagerImpl
import tv.anypoint.flower.sdk.core.api.KotlinWrapped
import tv.anypoint.flower.sdk.core.api.MediaPlayerHook
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.manifest.proxy.ManipulationServer

class ProxyServerFactory: SdkContainer.BeanFactory<KotlinWrapped<ManipulationServer>> {
    override fun create(vararg args: Any?): KotlinWrapped<ManipulationServer> {
        // Passing fewer than two args or wrong types throws here.
        val impl: FlowerAdsManagerImpl = args[0] as FlowerAdsManagerImpl
        val mediaPlayerHook: MediaPlayerHook? = args[1] as MediaPlayerHook?
        val server = LocalProxyServer().apply {
            this.init(impl, mediaPlayerHook)
        }
        return KotlinWrapped(server)
    }
}
