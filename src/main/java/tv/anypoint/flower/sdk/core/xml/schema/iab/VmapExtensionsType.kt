/*
 * Maps an XML element whose repeated Extension children each keep a type attribute plus their
 * arbitrary child XML as DOM elements, serialized through kotlinx.serialization with xmlutil.
 */
package tv.anypoint.flower.sdk.core.xml.schema.iab

import nl.adaptivity.xmlutil.dom.Element
import nl.adaptivity.xmlutil.serialization.ElementSerializer
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable
data class VmapExtensionsType (@XmlSerialName("Extension") @XmlElement(true) val extension: List<Extension?>? = null) {

    @Serializable
    data class Extension (@XmlValue(true) val any: List<@Serializable(with = ElementSerializer::class) Element>? = null, @XmlSerialName("type") val type: String? = null)
}
