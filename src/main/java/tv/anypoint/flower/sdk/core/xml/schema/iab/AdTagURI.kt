/*
 * Converts between an XML element whose CDATA text holds a tag URI string and an AdTagURI that
 * holds that text plus an optional templateType attribute. AdTagURISerializer's descriptor lists
 * the text at index 0 and the attribute at index 1, and deserialize, childSerializers and
 * writeSelf all rely on that order. Decoding collects the fields and a presence bitmask, then
 * passes both to the internal constructor, which keeps only the fields whose bit is set. Encoding
 * opens a structure, lets writeSelf emit the fields, and closes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * AdTagURIType/AdTagURITypeSerializer
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable(with = AdTagURISerializer::class)
class AdTagURI {

    // seen1 is a bitmask of the fields that were present in the input
    internal constructor(seen1: Int, value: String?, templateType: String?, serializationConstructorMarker: SerializationConstructorMarker?) {
        // Bit 1 stands for the text. If only the attribute was read, the mask is 2 and value stays
        // null.
        if ((seen1 and 0x00000001) == 0) {
            this.value = null
        } else {
            this.value = value
        }

        // Bit 2 stands for templateType. A mask of 3 keeps both arguments.
        if ((seen1 and 0x00000002) == 0) {
            this.templateType = null
        } else {
            this.templateType = templateType
        }

    }

    /**
     * XML CDATA Example:
     * <AdTagURI><![CDATA[ a=1&b=2 ]]></AdTagURI>
     */
    @XmlValue(true)
    @XmlCData
    var value: String? = null
        /**
         * The value is readable from outside, but only the class itself assigns it, through the
         * constructor.
         */
        private set

    /**
     * This property is written as the templateType attribute of the element.
     */
    @XmlSerialName("templateType")
    private var templateType: String? = null

    companion object {
        internal fun writeSelf(self: AdTagURI, output: CompositeEncoder, serialDesc: SerialDescriptor) {

            // The text is emitted only when it is non-null or when the format encodes defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.value != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.value)
            }

            // The same rule applies to the attribute: a null templateType is left out unless
            // defaults are encoded.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.templateType != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.templateType)
            }
        }
    }
}

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AdTagURISerializer : GeneratedSerializer<AdTagURI> {
    /**
     * The two elements are added in index order, and each pushAnnotation call applies to the
     * element added just before it.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tv.anypoint.flower.sdk.core.xml.schema.iab.AdTagURIType", this, 2).apply {
            addElement("value", true)
            pushAnnotation(XmlValue(true))
            pushAnnotation(XmlCData(true))
            addElement("templateType", true)
            pushAnnotation(XmlSerialName("templateType"))
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Both entries are nullable strings in index order, matching the serializers used when
        // decoding and writing.
        return arrayOf(String.serializer().nullable, String.serializer().nullable)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }

    override fun deserialize(decoder: Decoder): AdTagURI {
        val composite = decoder.beginStructure(descriptor)
        var value_0: String?
        var flag = true
        var v = 0
        var templateType_0: String? = null
        // In sequential mode both fields are read in order and both bits are set (mask 3), even
        // when the decoded values are null.
        if (composite.decodeSequentially()) {
            value_0 = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            templateType_0 = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            v = 3
        } else {
            // In indexed mode, only the elements that actually appear set their bits. An empty
            // element ends the loop with mask 0, which gives null for both fields.
            value_0 = null
            while (flag) {
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        flag = false
                    }

                    0 -> {
                        // If the text arrives twice, it is decoded again and the later one is
                        // kept.
                        value_0 = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), value_0)
                        v = v or 1
                    }

                    1 -> {
                        templateType_0 =
                            composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), templateType_0)
                        v = v or 2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // This ends the structure begun above, so the decoder moves past this element.
        composite.endStructure(descriptor)

        // The mask built above decides which fields the constructor keeps. The marker argument is
        // not needed, so null is passed.
        return AdTagURI(v, value_0, templateType_0, null)
    }

    override fun serialize(encoder: Encoder, value: AdTagURI) {
        val composite = encoder.beginStructure(descriptor)
        // Per-field output, including the null-skipping rule, lives in writeSelf.
        AdTagURI.writeSelf(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
