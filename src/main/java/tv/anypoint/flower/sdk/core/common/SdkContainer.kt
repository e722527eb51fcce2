package tv.anypoint.flower.sdk.core.common

import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json
import nl.adaptivity.xmlutil.serialization.XML
import ref.ott.org.lighthousegames.logging.KmLogging
import tv.anypoint.flower.sdk.core.ads.view.EnglishUiText
import tv.anypoint.flower.sdk.core.ads.view.UiText
import tv.anypoint.flower.sdk.core.api.KotlinWrapped
import tv.anypoint.flower.sdk.core.device.DeviceService
import tv.anypoint.flower.sdk.core.ads.UrlMacroResolver
import tv.anypoint.flower.sdk.core.cache.CacheService
import tv.anypoint.flower.sdk.core.cache.CachedHttpClient
import ref.ott.org.lighthousegames.logging.LogLevel as KmLogLevel

/**
 * The SDK's one container: the platform side hands it ready instances and factories at init
 * ([ClassName] keys); the core services are built lazily from them on first use.
 */
class SdkContainer private constructor() {

    enum class ClassName {
        APP_CONTEXT,
        HTTP_CLIENT,
        DEVICE_SERVICE,
        GOOGLE_ADS_MANAGER,
        CACHE_SERVICE,
        MEDIA_PLAYER_ADAPTER_WRAPPER,
        PLATFORM_MEDIA_PLAYER_ADAPTER,
        PLATFORM_FILE,
        MANIPULATION_PROXY,
        AD_PLAYER,
    }

    /** Names as FlowerSdk.setLogLevel accepts them, e.g. "Info". */
    enum class LogLevel(val level: KmLogLevel) {
        Verbose(KmLogLevel.Verbose),
        Debug(KmLogLevel.Debug),
        Info(KmLogLevel.Info),
        Warn(KmLogLevel.Warn),
        Error(KmLogLevel.Error),
        Off(KmLogLevel.Off),
    }

    /** Builds a platform object from the arguments a core caller passes to [new]. */
    interface BeanFactory<T> {
        fun create(vararg args: Any?): T
    }

    private var instances: Map<ClassName, Any> = emptyMap()
    private var factories: Map<ClassName, BeanFactory<*>> = emptyMap()

    var initialized = false
        private set

    fun init(instances: Map<ClassName, Any>, factories: Map<ClassName, BeanFactory<*>>) {
        this.instances = instances
        this.factories = factories
        // Services built from the previous instances (a destroyed HTTP client, another device)
        // are dropped, so they are built again from these.
        synchronized(this) {
            cachedHttpClientOrNull = null
            flowerConfigServiceOrNull = null
            adUrlMacroOrNull = null
        }
        initialized = true
    }

    /** The instance registered under [name]; throws NotInitializedException before init. */
    fun get(name: ClassName): Any = instances[name] ?: throw NotInitializedException()

    private fun getOrNull(name: ClassName): Any? = instances[name]

    /** A new object from the factory registered under [name], unwrapped from its KotlinWrapped. */
    fun new(name: ClassName, vararg args: Any?): Any? {
        val factory = factories[name] ?: throw NotInitializedException()
        return when (val created = factory.create(*args)) {
            is KotlinWrapped<*> -> created.value
            is tv.anypoint.flower.sdk.core.util.KotlinWrapped<*> -> created.value
            else -> created
        }
    }

    /** "local", "dev" or "prod"; FlowerSdk.setEnv checks the value. */
    var environment: String = "prod"

    val env: String
        get() = environment

    var logLevel: LogLevel = LogLevel.Info
        set(value) {
            field = value
            KmLogging.setLogLevel(value.level)
        }

    var ignoreSkip: Boolean = false

    var inPictureInPictureMode: Boolean = false

    val isInPictureInPictureMode: Boolean
        get() = inPictureInPictureMode

    val uiText: UiText = EnglishUiText.INSTANCE

    val json: Json by lazy {
        Json {
            ignoreUnknownKeys = true
            isLenient = true
            explicitNulls = false
        }
    }

    /** VAST documents: unknown elements and attributes are skipped. */
    val vastParser: XML by lazy {
        XML {
            defaultPolicy {
                ignoreUnknownChildren()
            }
        }
    }

    /** MPD documents, read the same lenient way. */
    val mpdParser: XML by lazy {
        XML {
            defaultPolicy {
                ignoreUnknownChildren()
            }
        }
    }

    val httpClient: HttpClient
        get() = get(ClassName.HTTP_CLIENT) as HttpClient

    val deviceService: DeviceService
        get() = get(ClassName.DEVICE_SERVICE) as DeviceService

    val cacheService: CacheService
        get() = get(ClassName.CACHE_SERVICE) as CacheService

    private var cachedHttpClientOrNull: CachedHttpClient? = null
    private var flowerConfigServiceOrNull: StartupConfigManager? = null
    private var adUrlMacroOrNull: UrlMacroResolver? = null

    val cachedHttpClient: CachedHttpClient
        get() = synchronized(this) {
            cachedHttpClientOrNull ?: CachedHttpClient(httpClient).also { cachedHttpClientOrNull = it }
        }

    val flowerConfigService: StartupConfigManager
        get() = synchronized(this) {
            flowerConfigServiceOrNull ?: StartupConfigManager().also { flowerConfigServiceOrNull = it }
        }

    internal val adUrlMacro: UrlMacroResolver
        get() = synchronized(this) {
            adUrlMacroOrNull ?: UrlMacroResolver().also { adUrlMacroOrNull = it }
        }

    val errorLogSender: ErrorLogSender by lazy { ErrorLogSender() }

    companion object {
        /** Set when the platform has no file cache; requests then always go to the network. */
        @JvmStatic
        var fileCacheDisabled: Boolean = false

        @JvmField
        val instance: SdkContainer = SdkContainer()

        @JvmStatic
        fun getInstance(): SdkContainer = instance
    }
}
