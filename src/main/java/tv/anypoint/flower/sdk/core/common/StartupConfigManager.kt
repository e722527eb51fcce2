/*
 * Reads a StartupConfig element from an ad response extension, accepts it only when its version is
 * higher than the stored one, and keeps the result both in memory and in the device key-value
 * store. The current config is loaded from the store when the manager is created. applyExtension
 * takes the extension's first element, finds its StartupConfig child and passes it to
 * applyConfigElement. That method fills missing values from the current config, saves the new ones
 * and then asks the cache service to revalidate.
 */
package tv.anypoint.flower.sdk.core.common

import nl.adaptivity.xmlutil.dom.Element
import tv.anypoint.flower.sdk.core.util.FLogging
import tv.anypoint.flower.sdk.core.xml.findChildElement
import tv.anypoint.flower.sdk.core.xml.schema.iab.AdDefinitionBaseType

/**
 * 광고 응답의 Extension에 포함된 StartupConfig를 읽어 적용하고 저장하는 매니저 클래스.
 */
class StartupConfigManager {
    data class StartupConfig(
        val version: Int,
        val maxCacheStorage: Int?,
        val minFreeStorage: Int?
    ) {
        /**
         * Each key names an entry in the key-value store, and the two storage keys also name the
         * child elements read from the XML.
         */
        enum class ConfigKey(val key: String, val defaultValue: Any) {
            VERSION("startupConfigVersion", 0),
            MAX_CACHE_STORAGE("MaxCacheStorage", 1024),
            MIN_FREE_STORAGE("MinFreeStorage", 100),
        }
    }

    private val container by lazy { SdkContainer.getInstance() }
    private val keyValueStore by lazy { container.deviceService.keyValueStore }
    private val cacheService by lazy { container.cacheService }

    /**
     * A missing stored version reads as 0, so the first element with version 1 or higher is
     * accepted; missing storage values stay null.
     */
    private fun loadConfig(): StartupConfig {
        val config = StartupConfig(
            keyValueStore.getInt(StartupConfig.ConfigKey.VERSION.key) ?: 0,
            keyValueStore.getInt(StartupConfig.ConfigKey.MAX_CACHE_STORAGE.key),
            keyValueStore.getInt(StartupConfig.ConfigKey.MIN_FREE_STORAGE.key)
        )
        logger.debug { "Load StartupConfig: $config" }

        return config
    }

    /**
     * Loaded during construction, so SdkContainer must already provide deviceService when this
     * manager is created.
     */
    var startupConfig = loadConfig()
        private set

    fun applyExtension(extension: AdDefinitionBaseType.Extensions.Extension) {
        extension.any.firstOrNull()?.let { extensionElement ->
            extensionElement.findChildElement("StartupConfig")
                ?.let { applyConfigElement(it) }
        }
    }

    private fun applyConfigElement(configElement: Element) {
        val element = configElement
        // The version attribute is required: a missing one throws at the !! and a non-numeric one
        // throws NumberFormatException.
        val version = element.getAttribute("version")!!.let { Integer.parseInt(it) }
        // Equal versions are rejected too: with stored 3, an incoming 3 returns here and an
        // incoming 4 is applied.
        if (version <= startupConfig.version) {
            logger.warn { "StartupConfig version is not updated. current: ${startupConfig.version}, new: $version" }
            return
        }

        val maxCacheStorage =
            element.findChildElement(
                StartupConfig.ConfigKey.MAX_CACHE_STORAGE.key
            )?.let { it.textContent }?.toInt()
        val minFreeStorage =
            element.findChildElement(
                StartupConfig.ConfigKey.MIN_FREE_STORAGE.key
            )?.let { it.textContent }?.toInt()

        // Example: current (3, 2048, 200) and an element with version 4 holding only
        // MinFreeStorage 150 give (4, 2048, 150).
        val newConfig = StartupConfig(
            version,
            maxCacheStorage ?: startupConfig.maxCacheStorage,
            minFreeStorage ?: startupConfig.minFreeStorage
        )
        logger.debug { "Save StartupConfig: $newConfig" }

        startupConfig = newConfig
        keyValueStore.putInt(StartupConfig.ConfigKey.VERSION.key, version)
        // Only values present in the element are written; absent ones keep their earlier stored
        // entries, which matches the merged in-memory config.
        maxCacheStorage?.also {
            keyValueStore.putInt(StartupConfig.ConfigKey.MAX_CACHE_STORAGE.key, it)
        }
        minFreeStorage?.also {
            keyValueStore.putInt(StartupConfig.ConfigKey.MIN_FREE_STORAGE.key, it)
        }

        cacheService.revalidateCache()
    }

    companion object : FLogging()
}
