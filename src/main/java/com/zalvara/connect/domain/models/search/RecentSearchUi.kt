package com.zalvara.connect.domain.models.search

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@Serializable
data class RecentSearchUi(
    val key: String
) {
    companion object {
        /** The serializer @Serializable stands for (no serialization compiler plugin runs here). */
        fun serializer(): KSerializer<RecentSearchUi> = object : KSerializer<RecentSearchUi> {
            override val descriptor: SerialDescriptor =
                buildClassSerialDescriptor("com.zalvara.connect.domain.models.search.RecentSearchUi") { element<String>("key") }

            override fun serialize(encoder: Encoder, value: RecentSearchUi) =
                encoder.encodeStructure(descriptor) { encodeStringElement(descriptor, 0, value.key) }

            override fun deserialize(decoder: Decoder): RecentSearchUi = decoder.decodeStructure(descriptor) {
                var key: String? = null
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> key = decodeStringElement(descriptor, 0)
                        else -> throw kotlinx.serialization.SerializationException("Unexpected index $index")
                    }
                }
                RecentSearchUi(key ?: throw kotlinx.serialization.MissingFieldException("key", descriptor.serialName))
            }
        }
    }
}
