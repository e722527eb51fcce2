/*
 * Holds one cached value under a string key, with a lifetime in seconds and a creation time, and
 * writes itself as a JSON file named after the key. CacheDataSerializer builds instances through
 * the bit-mask constructor, so fields it did not read get their defaults there. The companion's
 * descriptor and childSerializers share element order with that serializer.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cache

import com.zalvara.connect.extensions.addSeconds
import com.zalvara.connect.extensions.shared
import java.io.File
import java.util.Date
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.Json

class CacheData<T : Any> {
    val key: String
    val data: T?
    val duration: Int?
    val createdAt: Date

    /** Used by the deserializer; [seen] holds one bit per decoded element. */
    constructor(seen: Int, key: String?, data: T?, duration: Int?, createdAt: Date?) {
        // Bit 1 marks key, the only required element; without it the missing-field exception names
        // the absent elements from the companion descriptor.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        this.key = key!!
        this.data = if ((seen and 2) == 0) null else data
        // Defaults for absent fields are null data, duration 60 and createdAt at decode time. For
        // example, seen = 5 (key and duration read) gives null data and a new Date.
        this.duration = if ((seen and 4) == 0) 60 else duration
        this.createdAt = if ((seen and 8) == 0) Date() else createdAt!!
    }

    /**
     * Leaves duration null, so isExpired never reports this entry as expired.
     */
    constructor(key: String, data: List<*>?) {
        this.key = key
        @Suppress("UNCHECKED_CAST")
        this.data = data as T?
        duration = null
        createdAt = Date()
    }

    /**
     * With a lifetime, the entry expires once createdAt shifted by addSeconds(duration) is before
     * now. For example, created at 10:00 with 60 it expires after 10:01.
     */
    fun isExpired(): Boolean {
        if (duration != null) {
            if (createdAt.addSeconds(duration) < Date()) {
                return true
            }
        }
        return false
    }

    fun saveTo(directory: File, serializer: KSerializer<CacheData<T>>) {
        // A path that is not a directory returns silently. Key "a/b" is stored as a_b.json, and
        // encoding failures, blank output and write errors all skip the write without throwing.
        if (!directory.isDirectory) return
        runCatching {
            val file = File(directory, "${key.replace('/', '_')}.json")
            val json = Json.shared
            val text = runCatching { json.encodeToString(serializer, this) }.getOrNull()
            if (text != null && !text.isBlank()) {
                file.writeText(text)
            }
        }
    }

    companion object {
        /**
         * Index 3 needs a contextual Date serializer from the format's serializers module; the
         * other slots stay null because CacheDataSerializer supplies them.
         */
        @JvmField
        val childSerializers: Array<KSerializer<*>?> =
            arrayOf(null, null, null, ContextualSerializer(Date::class, null, emptyArray()))

        fun <T : Any> serializer(typeSerial0: KSerializer<T>): KSerializer<CacheData<T>> {
            return CacheDataSerializer(typeSerial0)
        }

        @JvmField
        val descriptor: SerialDescriptor

        /**
         * Element 0 (key) is required and the other three are optional, matching
         * CacheDataSerializer's descriptor.
         */
        init {
            val descriptor = PluginGeneratedSerialDescriptor(
                "com.zalvara.connect.frameworks.network.offline.CacheData", null, 4)
            descriptor.addElement("key", false)
            descriptor.addElement("data", true)
            descriptor.addElement("duration", true)
            descriptor.addElement("createdAt", true)
            this.descriptor = descriptor
        }
    }
}
