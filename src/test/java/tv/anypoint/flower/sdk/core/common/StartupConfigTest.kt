/*
 * Checks two parts of SDK set-up: that the log level chosen by the app switches KmLogging's info
 * and error output on and debug output off, and that a StartupConfig carried in an ad response's
 * FlowerConfig extension is applied only when its version is newer. The private fakes plug into
 * SdkContainer. Store is an in-memory key-value store reached through Device. DiskFile is a real
 * temporary folder reached through the cache service and the PlatformFile factory.
 * StartupConfigManager therefore writes to state the test can read back.
 */
package tv.anypoint.flower.sdk.core.common

import java.io.File
import javax.xml.parsers.DocumentBuilderFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ref.ott.org.lighthousegames.logging.KmLogging
import tv.anypoint.flower.sdk.core.api.KotlinWrapped
import tv.anypoint.flower.sdk.core.cache.CacheService
import tv.anypoint.flower.sdk.core.cache.PlatformFile
import tv.anypoint.flower.sdk.core.device.DeviceService
import tv.anypoint.flower.sdk.core.device.KeyValueStore
import tv.anypoint.flower.sdk.core.xml.schema.iab.AdDefinitionBaseType.Extensions.Extension

/** SDK set-up: the log level the app passes, and the StartupConfig an ad response can carry. */
// The SDK's core on its own: a plain Application, not BeinApplication (which starts and, on
// terminate, destroys the SDK this test sets up itself).
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartupConfigTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so the cache
     * folder holds only the files the test writes.
     */
    @get:Rule val tmp = TemporaryFolder()

    /**
     * A key missing from the map reads as null. A key stored under another type throws
     * ClassCastException when read, because each getter casts.
     */
    private class Store : KeyValueStore {
        val map = HashMap<String, Any>()
        override fun putString(key: String, value: String) { map[key] = value }
        override fun getString(key: String) = map[key] as String?
        override fun putInt(key: String, value: Int) { map[key] = value }
        override fun getInt(key: String) = map[key] as Int?
        override fun putFloat(key: String, value: Float) { map[key] = value }
        override fun getFloat(key: String) = map[key] as Float?
        override fun putBoolean(key: String, value: Boolean) { map[key] = value }
        override fun getBoolean(key: String) = map[key] as Boolean?
        override fun hasKey(key: String) = map.containsKey(key)
        override fun remove(key: String) { map.remove(key) }
    }

    /**
     * Every value is fixed except the key-value store, so anything the SDK saves through the
     * device service lands in the test's Store.
     */
    private class Device(override val keyValueStore: KeyValueStore) : DeviceService {
        override val timeZoneOffset = "+00:00"
        override var deviceId: String? = "device"
        override val platformAdId = ""
        override fun getIPAddress(useIPv4: Boolean) = "127.0.0.1"
        override val model = "test"
        override val userAgent = "test"
        override val fwVer = "1"
        override val locale = "en"
        override val isSamsungTv = false
        override val isTv = false
    }

    /**
     * renameTo casts its target, so it only works between DiskFile instances. listFiles keeps
     * every name when the filter is null and throws when the file is not a directory.
     */
    private class DiskFile(val file: File) : PlatformFile {
        override fun exists() = file.exists()
        override fun read() = file.readBytes()
        override fun writeBytes(bytes: ByteArray) = file.writeBytes(bytes)
        override fun touch() = file.createNewFile()
        override fun renameTo(other: PlatformFile) = file.renameTo((other as DiskFile).file)
        override fun delete() = file.delete()
        override fun listFiles(filter: ((String) -> Boolean)?) =
            ArrayList<PlatformFile>(file.listFiles { _, n -> filter?.invoke(n) ?: true }!!.map { DiskFile(it) })
        /**
         * A directory that already exists counts as success.
         */
        override fun mkdirs() = file.mkdirs() || file.isDirectory
        override fun lastModified() = file.lastModified()
        override fun setLastModified(value: Long) = file.setLastModified(value)
        override val name: String get() = file.name
        override fun size() = file.length()
    }

    /**
     * Parses the XML with namespaces enabled and wraps the root element as an Extension of type
     * FlowerConfig, which is what applyExtension takes.
     */
    private fun extension(xml: String): Extension {
        val doc = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }.newDocumentBuilder().parse(xml.byteInputStream())
        return Extension(any = listOf(doc.documentElement), type = "FlowerConfig")
    }

    @Test
    fun infoLevelLogsInfoButNotDebug() {
        // valueOf looks the level up by its constant's name, the way a string from the app would
        // be resolved.
        SdkContainer.instance.logLevel = SdkContainer.LogLevel.valueOf("Info")
        assertTrue(KmLogging.isLoggingInfo())
        assertTrue(KmLogging.isLoggingError())
        assertFalse(KmLogging.isLoggingDebug())
        // Resets the shared SdkContainer.instance so the Info level does not carry into other
        // tests in the same process.
        SdkContainer.instance.logLevel = SdkContainer.LogLevel.Verbose
    }

    @Test
    fun newerStartupConfigIsStoredAndShrinksTheCache() {
        val dir = DiskFile(tmp.newFolder("_flower"))
        val cache = object : CacheService() {
            override val cacheDir: PlatformFile = dir
            override val freeStorageSize = KotlinWrapped(10_000L * 1024 * 1024)
        }
        val store = Store()
        // The PlatformFile factory builds a child file: args[0] is the parent DiskFile (or null)
        // and args[1] is the child's name.
        SdkContainer.instance.init(
            mapOf(SdkContainer.ClassName.DEVICE_SERVICE to Device(store), SdkContainer.ClassName.CACHE_SERVICE to cache),
            mapOf(SdkContainer.ClassName.PLATFORM_FILE to object : SdkContainer.BeanFactory<PlatformFile> {
                override fun create(vararg args: Any?) = DiskFile(File((args[0] as DiskFile?)?.file, args[1] as String))
            }),
        )
        // Two files of 700 × 1024 = 716,800 bytes each. The earlier modification time marks this
        // one as the file the cache cut-down removes.
        File(dir.file, "old").apply { writeBytes(ByteArray(700 * 1024)); setLastModified(1_000_000L) }
        File(dir.file, "new").apply { writeBytes(ByteArray(700 * 1024)); setLastModified(2_000_000L) }
        val manager = StartupConfigManager()

        manager.applyExtension(
            extension("<Flower><StartupConfig version=\"2\"><MaxCacheStorage>1</MaxCacheStorage></StartupConfig></Flower>"),
        )

        // Version 2 beats a store that holds no version, so the config and its MaxCacheStorage are
        // saved.
        assertEquals(2, store.getInt("startupConfigVersion"))
        assertEquals(1, store.getInt("MaxCacheStorage"))
        assertEquals(listOf("new"), dir.file.list()!!.toList())

        // The same version again is not newer, so nothing changes.
        manager.applyExtension(
            extension("<Flower><StartupConfig version=\"2\"><MaxCacheStorage>5</MaxCacheStorage></StartupConfig></Flower>"),
        )
        // The in-memory config and the store both keep the earlier value.
        assertEquals(1, manager.startupConfig.maxCacheStorage)
        assertEquals(1, store.getInt("MaxCacheStorage"))
    }
}
