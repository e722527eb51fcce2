/*
 * Converts between AdParameters and an XML element whose text, written as CDATA, holds a string,
 * with an optional xmlEncoded attribute that holds a boolean flag. AdParametersSerializer
 * describes two optional elements: the text at index 0 and the attribute at index 1. deserialize
 * reads them either in order or by index, records which ones arrived in a bitmask, and passes that
 * mask to the internal constructor. serialize hands the work to writeSelf, which writes each field
 * at the same index. Both fields are private, and the class exposes no accessors for them.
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
 * AdParametersType/AdParametersTypeSerializer
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable(with = AdParametersSerializer::class)
class AdParameters {

    // seen1 is a bitmask of the fields that were present in the input
    internal constructor(
        seen1: Int, value: String?, xmlEncoded: Boolean?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) {
        // Bit 1 marks value as present. When that bit is clear the argument is ignored, so a mask
        // of 2 leaves value null even if a string is passed.
        if ((seen1 and 0x00000001) == 0) {
            this.value = null
        } else {
            this.value = value
        }

        // Bit 2 marks xmlEncoded. With a mask of 3, both arguments are kept as given.
        if ((seen1 and 0x00000002) == 0) {
            this.xmlEncoded = null
        } else {
            this.xmlEncoded = xmlEncoded
        }

    }

    @XmlSerialName("xmlEncoded")
    private var xmlEncoded: Boolean? = null

    /**
     * This property becomes the element's text content, written inside a CDATA section so
     * characters such as & and < need no escaping.
     */
    @XmlValue(true)
    @XmlCData(true)
    private var value: String? = null

    companion object {
        internal fun writeSelf(self: AdParameters, output: CompositeEncoder, serialDesc: SerialDescriptor) {

            // A null field is skipped unless the format asks for defaults to be encoded. Index 0
            // must match the value element in the descriptor.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.value != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.value)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.xmlEncoded != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, Boolean.serializer(), self.xmlEncoded)
            }
        }
    }
}

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AdParametersSerializer : GeneratedSerializer<AdParameters> {
    /**
     * pushAnnotation attaches to the element added just before it, so the order of these calls
     * decides which element gets which XML annotation.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tv.anypoint.flower.sdk.core.xml.schema.iab.AdParametersType", this, 2).apply {
            addElement("value", true)
            pushAnnotation(XmlValue(true))
            pushAnnotation(XmlCData(true))
            // The serial name here differs from the property name. The XmlSerialName pushed next
            // gives this element the XML name xmlEncoded.
            addElement("isXmlEncoded", true)
            pushAnnotation(XmlSerialName("xmlEncoded"))
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Both entries are nullable and listed in descriptor index order, matching the serializers
        // used in deserialize and writeSelf.
        return arrayOf(String.serializer().nullable, Boolean.serializer().nullable)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }

    override fun deserialize(decoder: Decoder): AdParameters {
        val composite = decoder.beginStructure(descriptor)
        var value_0: String?
        var flag = true
        var v = 0
        var xmlEncoded: Boolean? = null
        // When the decoder promises elements in index order, both are read directly and both count
        // as present (mask 3), even if the decoded values are null.
        if (composite.decodeSequentially()) {
            value_0 = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            xmlEncoded = composite.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), null)
            v = 3
        } else {
            // Otherwise elements arrive in any order and only those seen set their bit. For an
            // element that has only the attribute, the loop ends with mask 2 and value null.
            value_0 = null
            while (flag) {
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        flag = false
                    }
                    0 -> {
                        // A repeated element is decoded again, so the last occurrence is kept.
                        value_0 = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), value_0)
                        v = v or 1
                    }
                    1 -> {
                        xmlEncoded =
                            composite.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), xmlEncoded)
                        v = v or 2
                    }
                    else -> {
                        // Any index other than 0, 1 or DECODE_DONE is rejected.
                        throw UnknownFieldException(index)
                    }
                }
            }
        }

        // This closes the structure opened by beginStructure, so the decoder is left at the end of
        // this element.
        composite.endStructure(descriptor)
        // No marker is needed for this constructor, so null is passed.
        return AdParameters(v, value_0, xmlEncoded, null)
    }

    override fun serialize(encoder: Encoder, value: AdParameters) {
        val composite = encoder.beginStructure(descriptor)
        // writeSelf holds the per-field presence rules, and this method only opens and closes the
        // structure around it.
        AdParameters.writeSelf(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
