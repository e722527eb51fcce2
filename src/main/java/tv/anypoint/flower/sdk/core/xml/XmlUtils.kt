package tv.anypoint.flower.sdk.core.xml

import nl.adaptivity.xmlutil.dom.Element as XmlElement
import nl.adaptivity.xmlutil.dom.iterator
import tv.anypoint.flower.sdk.core.xml.schema.iab.AdDefinitionBaseType.Extensions
import tv.anypoint.flower.sdk.core.xml.schema.iab.AdDefinitionBaseType.Extensions.Extension

// First extension whose type equals the given one.
internal fun Extensions.findByType(type: String): Extension? =
    extension?.find { it?.type == type }

/**
 * Only direct children are checked; text and other non-element nodes are skipped, and null means
 * no match.
 */
internal fun XmlElement.findChildElement(localName: String): XmlElement? =
    childNodes.iterator().asSequence()
        .find { node ->
            node is XmlElement && node.localName == localName
        } as? XmlElement

// Searches the elements of all extensions for the first one with the given local name.
internal fun Extensions.findByLocalName(localName: String): XmlElement? =
    extension?.flatMap { it?.any ?: emptyList() }?.find { it?.localName == localName }
