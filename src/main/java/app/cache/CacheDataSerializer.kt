/*
 * Converts CacheData to and from a kotlinx.serialization format, given a serializer for the
 * payload type. Its descriptor repeats CacheData's serial name and element order, and both
 * directions address fields by index: 0 key, 1 data, 2 duration, 3 createdAt. Decoding records
 * which elements were read in a bit mask and leaves the defaulting to CacheData's mask
 * constructor. Encoding skips some fields that equal those defaults.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cache

import java.util.Date
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

class CacheDataSerializer<T0 : Any>(
    typeSerial0: KSerializer<T0>
) : GeneratedSerializer<CacheData<T0>> {

    override val descriptor: SerialDescriptor

    val typeSerializer: KSerializer<T0>

    init {
        val descriptor = PluginGeneratedSerialDescriptor(
            "com.zalvara.connect.frameworks.network.offline.CacheData", this, 4)
        descriptor.addElement("key", false)
        descriptor.addElement("data", true)
        descriptor.addElement("duration", true)
        descriptor.addElement("createdAt", true)
        this.descriptor = descriptor
        typeSerializer = typeSerial0
    }

    /**
     * Order must match the element indices; index 3 reuses CacheData's contextual Date serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = CacheData.childSerializers
        return arrayOf(
            String.serializer(),
            typeSerializer.nullable,
            Int.serializer().nullable,
            childSerializers[3]!!
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf(typeSerializer)
    }

    override fun deserialize(decoder: Decoder): CacheData<T0> {
        val d = descriptor
        val composite = decoder.beginStructure(d)
        val childSerializers = CacheData.childSerializers
        val typeSerializer = this.typeSerializer
        var key: String? = null
        var data: T0?
        var duration: Int?
        var createdAt: Date?
        var i: Int

        // Formats that read fields in declaration order take this branch; every element is
        // present, so the mask is 15 (bits 1, 2, 4 and 8).
        if (composite.decodeSequentially()) {
            key = composite.decodeStringElement(d, 0)
            data = composite.decodeNullableSerializableElement(d, 1, typeSerializer, null)
            duration = composite.decodeNullableSerializableElement(d, 2, Int.serializer(), null)
            createdAt = composite.decodeSerializableElement(d, 3, childSerializers[3]!!, null) as Date?
            i = 15
        } else {
            var flag = true
            i = 0
            data = null
            duration = null
            createdAt = null
            // Otherwise fields arrive in any order until decodeElementIndex returns -1, and an
            // unknown index throws. Each index ORs its bit, so a repeated field leaves the mask
            // unchanged.
            while (flag) {
                val element = composite.decodeElementIndex(d)
                when (element) {
                    -1 -> flag = false
                    0 -> {
                        key = composite.decodeStringElement(d, 0)
                        i = i or 1
                    }
                    1 -> {
                        data = composite.decodeNullableSerializableElement(d, 1, typeSerializer, data)
                        i = i or 2
                    }
                    2 -> {
                        duration = composite.decodeNullableSerializableElement(d, 2, Int.serializer(), duration)
                        i = i or 4
                    }
                    3 -> {
                        createdAt = composite.decodeSerializableElement(d, 3, childSerializers[3]!!, createdAt) as Date?
                        i = i or 8
                    }
                    else -> throw UnknownFieldException(element)
                }
            }
        }
        // endStructure must follow the last element so the decoder consumes the end of the object
        // before CacheData is built.
        composite.endStructure(d)
        // For example, {"key":"k","duration":30} yields mask 5, so data becomes null and createdAt
        // the current time.
        return CacheData(i, key, data, duration, createdAt)
    }

    override fun serialize(encoder: Encoder, value: CacheData<T0>) {
        val d = descriptor
        val composite = encoder.beginStructure(d)
        composite.encodeStringElement(d, 0, value.key)
        // data is omitted when null unless the format encodes defaults, matching the null default
        // on decode.
        if (composite.shouldEncodeElementDefault(d, 1) || value.data != null) {
            composite.encodeNullableSerializableElement(d, 1, typeSerializer, value.data)
        }
        // A null duration is written as an explicit null. Omitting it would decode as 60 and turn
        // a never-expiring entry into one that expires after a minute, so only exactly 60 is
        // skipped.
        if (composite.shouldEncodeElementDefault(d, 2) || value.duration == null || value.duration != 60) {
            composite.encodeNullableSerializableElement(d, 2, Int.serializer(), value.duration)
        }
        // createdAt is compared with a Date taken now, so it is written unless it equals the
        // current millisecond. If it is omitted, decoding substitutes the decode time.
        if (composite.shouldEncodeElementDefault(d, 3) || value.createdAt != Date()) {
            @Suppress("UNCHECKED_CAST")
            composite.encodeSerializableElement(d, 3, CacheData.childSerializers[3] as KSerializer<Date>, value.createdAt)
        }
        composite.endStructure(d)
    }
}
