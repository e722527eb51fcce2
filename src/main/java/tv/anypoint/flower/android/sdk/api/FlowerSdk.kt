/*
 * Entry point that wires Android implementations into the shared SdkContainer and forwards
 * settings to it. init builds an HTTP client and platform services, plus a second map of
 * factories, and hands both to LifecycleManager. destroy tears that setup down through
 * LifecycleManager. The remaining setters write straight into SdkContainer.instance, so the SDK
 * must be initialised before calling them.
 */
package tv.anypoint.flower.android.sdk.api

import android.content.Context
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.compression.ContentEncoding
import ref.ott.com.jakewharton.platformcollections.PlatformMap
import tv.anypoint.flower.android.sdk.cache.AndroidCacheService
import tv.anypoint.flower.android.sdk.cache.CacheFileFactory
import tv.anypoint.flower.android.sdk.device.AndroidDeviceService
import tv.anypoint.flower.android.sdk.ima.GoogleAdsManagerImpl
import tv.anypoint.flower.android.sdk.media.MediaPlayerAdapterFactory
import tv.anypoint.flower.android.sdk.media.MediaPlayerAdapterFactory2
import tv.anypoint.flower.android.sdk.player.AdPlayerFactory
import tv.anypoint.flower.android.sdk.proxy.ProxyServerFactory
import tv.anypoint.flower.sdk.core.LifecycleManager
import tv.anypoint.flower.sdk.core.SdkLifecycleListener
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.common.SdkContainer.ClassName
import tv.anypoint.flower.sdk.core.common.SdkContainer.LogLevel
import tv.anypoint.flower.sdk.core.util.FLogging
import tv.anypoint.flower.sdk.core.util.FlowerSdkVersion

/**
 * Flower sdk core api object
 *
 */
public object FlowerSdk : FLogging("FlowerSdk") {
    /**
     * Used for both the connect and socket timeouts of the Android HTTP engine, in milliseconds.
     */
    private const val DEFAULT_TIMEOUT = 5000

    /**
     * Read from the container on every access, with nothing cached here.
     */
    @JvmStatic
    public val env: String
        get() = SdkContainer.instance.env

    /**
     * get device id in sdk
     *
     * @return deviceID
     */
    public val deviceId: String
        get() = SdkContainer.instance.deviceService.deviceId.orEmpty()

    /**
     * Flower Sdk Initialize fun
     *
     */
    @JvmStatic
    public fun init(context: Context) {
        val version = FlowerSdkVersion()
        // Logged at info level, so the build version, head and dirty flag appear on each init.
        logger.info { versionMessage(version) }

        // Entries are keyed by ClassName, wrapped in PlatformMap, and passed to
        // LifecycleManager.init as its first container.
        val containers =
            mapOf(
                // Network clients
                ClassName.HTTP_CLIENT to HttpClient(Android) {
                    // Advertises deflate, gzip and identity encodings and decodes responses that
                    // use any of them.
                    install(ContentEncoding) {
                        deflate()
                        gzip()
                        identity()
                    }
                    engine {
                        this.connectTimeout = DEFAULT_TIMEOUT
                        this.socketTimeout = DEFAULT_TIMEOUT
                        // This block runs on each connection, so every request follows HTTP
                        // redirects.
                        this.requestConfig = {
                            instanceFollowRedirects = true
                        }
                    }
                },
                // Services
                ClassName.DEVICE_SERVICE to AndroidDeviceService(context),
                ClassName.GOOGLE_ADS_MANAGER to GoogleAdsManagerImpl(context),
                ClassName.CACHE_SERVICE to AndroidCacheService(context),
                ClassName.APP_CONTEXT to context
            )

        // Holds factories, not ready objects, unlike the service instances above.
        val mediaContainers =
            mapOf(
                ClassName.MEDIA_PLAYER_ADAPTER_WRAPPER to MediaPlayerAdapterFactory2(),
                ClassName.PLATFORM_MEDIA_PLAYER_ADAPTER to MediaPlayerAdapterFactory(),
                ClassName.PLATFORM_FILE to CacheFileFactory(),
                ClassName.MANIPULATION_PROXY to ProxyServerFactory(),
                ClassName.AD_PLAYER to AdPlayerFactory()
            )

        // Both callbacks are empty, so nothing extra happens here on initialisation or teardown.
        LifecycleManager.init(object : SdkLifecycleListener {
            override fun onInitialized() {
            }

            override fun onDestroyed() {
            }
        }, PlatformMap(containers), PlatformMap(mediaContainers))
    }

    private fun versionMessage(version: FlowerSdkVersion) =
        "FlowerSdk.init()\nversion: ${version.version}\nhead: ${version.head}\ndirty: ${version.dirty}"

    private fun destroyingMessage() = "flower sdk destroying"

    private fun destroyedMessage() = "flower sdk destroyed"

    private fun setEnvMessage(env: String?) = "FlowerSdk.setEnv(\n- env: $env\n)"

    private fun setLogLevelMessage(logLevel: String?) = "FlowerSdk.setLogLevel(\n- level: $logLevel\n)"

    @JvmStatic
    public fun destroy() {
        // If LifecycleManager.destroy throws, the "destroyed" message is never logged.
        logger.debug { destroyingMessage() }
        LifecycleManager.destroy()
        logger.debug { destroyedMessage() }
    }

    /**
     * ignore Skip
     */
    @JvmStatic
    public fun ignoreSkip() {
        // Sets the flag to true; nothing in this object sets it back to false.
        SdkContainer.instance.ignoreSkip = true
    }

    @JvmStatic
    public fun notifyPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        // Stores the host's picture-in-picture state in the container.
        SdkContainer.instance.inPictureInPictureMode = isInPictureInPictureMode
    }

    /**
     * Returns false instead of throwing when the named class is missing, so optional player
     * libraries can be tested without linking them.
     */
    private fun safeInstanceOf(
        dep: Any?,
        clzz: String,
    ): Boolean =
        try {
            val clazz = Class.forName(clzz)
            clazz.isInstance(dep)
        } catch (e: ClassNotFoundException) {
            false
        }

    @JvmStatic
    public fun setDeviceId(id: String) {
        // Overrides the device service's id; deviceId above then returns this value.
        SdkContainer.instance.deviceService.deviceId = id
    }

    @JvmStatic
    public fun setEnv(env: String?) {
        logger.info { setEnvMessage(env) }
        // The match is exact and case-sensitive, so null or "Dev" throws. The value is logged
        // before this check, so rejected values are logged too.
        if (env != null && (env == "dev" || env == "prod" || env == "local")) {
            SdkContainer.instance.environment = env
        } else {
            throw IllegalArgumentException("env must be one of local, dev, prod")
        }
    }

    @JvmStatic
    public fun setLogLevel(level: String) {
        logger.info { setLogLevelMessage(level) }
        @Suppress("TooGenericExceptionCaught")
        try {
            // valueOf needs the exact enum constant name. Any failure is rethrown as
            // IllegalArgumentException listing the valid entries, and the original cause is
            // dropped.
            SdkContainer.instance.logLevel = LogLevel.valueOf(level)
        } catch (e: Throwable) {
            throw IllegalArgumentException("log level must be one of ${LogLevel.entries.joinToString()}")
        }
    }
}
