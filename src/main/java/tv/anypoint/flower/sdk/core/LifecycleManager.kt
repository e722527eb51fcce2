/*
 * Singleton that sets up and tears down the shared SDK container and tells a listener when each
 * happens. init must run before destroy, because listener is lateinit.
 */
package tv.anypoint.flower.sdk.core

import ref.ott.com.jakewharton.platformcollections.PlatformMap
import ref.ott.com.jakewharton.platformcollections.toMap
import tv.anypoint.flower.sdk.core.common.SdkContainer

object LifecycleManager {
    private val sdkContainer: SdkContainer by lazy { SdkContainer.instance }
    private lateinit var listener: SdkLifecycleListener

    fun init(
        listener: SdkLifecycleListener,
        instances: PlatformMap<SdkContainer.ClassName, Any>,
        factories: PlatformMap<SdkContainer.ClassName, SdkContainer.BeanFactory<*>>,
    ) {
        this.listener = listener
        // onInitialized fires only after the container init returns.
        sdkContainer.init(instances.toMap(), factories.toMap())
        this.listener.onInitialized()
    }

    fun destroy() {
        // The listener hears onDestroyed before the cache and HTTP client close.
        listener.onDestroyed()
        sdkContainer.cacheService.destroy()
        sdkContainer.cachedHttpClient.close()
    }
}
