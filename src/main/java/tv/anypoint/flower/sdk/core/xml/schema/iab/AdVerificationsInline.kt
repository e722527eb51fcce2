@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * AdVerificationsInlineType/AdVerificationsInlineTypeSerializer
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable(with = AdVerificationsInlineSerializer::class)
class AdVerificationsInline {

    companion object {
        private val childSerializers: Array<KSerializer<*>> = arrayOf(
                ListSerializer(VerificationInline.serializer().nullable),
        )

        internal fun getChildSerializers(): Array<KSerializer<*>> {
            return childSerializers
        }
        fun serializer(): KSerializer<AdVerificationsInline> = AdVerificationsInlineSerializer

        @Suppress("UNCHECKED_CAST")
        internal fun writeSelf(self: AdVerificationsInline, output: CompositeEncoder, serialDesc: SerialDescriptor) {

            val cs = getChildSerializers()
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.verifications != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, cs[0] as KSerializer<List<VerificationInline>>, self.verifications)
            }

        }
    }

    // seen1 is a bitmask of the fields that were present in the input
    internal constructor(seen1: Int, verifications: List<VerificationInline>?, serializationConstructorMarker: SerializationConstructorMarker?) {
        if ((seen1 and 0x00000001) == 0) {
            this.verifications = null
        } else {
            this.verifications = verifications
        }

    }

    @XmlSerialName("Verification")
    @XmlElement(true)
    private var verifications: List<VerificationInline>? = null
}

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AdVerificationsInlineSerializer : GeneratedSerializer<AdVerificationsInline> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tv.anypoint.flower.sdk.core.xml.schema.iab.AdVerificationsInlineType", this, 1).apply {
            addElement("verification", true)
            pushAnnotation(XmlSerialName("Verification"))
            pushAnnotation(XmlElement(true))
        }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val cs = AdVerificationsInline.getChildSerializers()
        return arrayOf((cs[0] as KSerializer<Any>).nullable)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): AdVerificationsInline {
        val cs = AdVerificationsInline.getChildSerializers()
        val composite = decoder.beginStructure(descriptor)
        var flag = true
        var v = 0
        var verifications_0: List<VerificationInline>? = null
        if (composite.decodeSequentially()) {
            verifications_0 = composite.decodeNullableSerializableElement(descriptor, 0, cs[0], null) as List<VerificationInline>?
            v = 1
        } else {
            while (flag) {
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        flag = false
                    }

                    0 -> {
                        verifications_0 = composite.decodeNullableSerializableElement(descriptor, 0, cs[0], verifications_0) as List<VerificationInline>?
                        v = v or 1
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor)
        return AdVerificationsInline(v, verifications_0, null)
    }

    override fun serialize(encoder: Encoder, value: AdVerificationsInline) {
        val composite = encoder.beginStructure(descriptor)
        AdVerificationsInline.writeSelf(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
