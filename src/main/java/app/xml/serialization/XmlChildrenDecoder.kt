/*
 * Decodes the children of an XML element as one value, showing them to the serializer as a
 * structure with a single element at index 0. It reads the children as raw text when two
 * conditions hold: the child deserializer is a callback holder or compact fragment serializer, and
 * childrenAsText is set. In that case the remaining children are copied into a CompactFragment
 * together with the namespaces they declare. Otherwise a ChildElementDecoder does the work through
 * the outer decoder. Any id the child reports is recorded in the outer decoder's id map, and a
 * repeated id is refused.
 */
package app.xml.serialization

import app.serialization.Deserializer
import javax.xml.namespace.QName
import nl.adaptivity.xmlutil.EventType
import nl.adaptivity.xmlutil.XmlDeclMode
import nl.adaptivity.xmlutil.XmlException
import nl.adaptivity.xmlutil.core.d_2
import serial.descriptor.DirectionsFactory
import serial.descriptor.Logger2
import serial.descriptor.SerialDescriptor
import app.serialization3.ElementInfo
import app.serialization3.FieldPair
import xmlfragment.CompactFragment
import app.xml.CompactFragmentSerializer
import xmlnamespace.MapNamespaceContext
import xmlstream.BufferedXmlReader

class XmlChildrenDecoder(
    val outerDecoder: SerializerContext,
    deserializer: Deserializer,
    xmlDescriptor: ElementInfo,
    val parentDescriptor: CompletedExceptionally,
    name: QName,
    val childrenAsText: Boolean
) : XmlDecoderBase(outerDecoder, deserializer, xmlDescriptor, name) {
    /**
     * Flips on the first nextElementIndex call so the single element is visited only once.
     */
    var indexReturned = false

    override fun elementsCount(descriptor: SerialDescriptor): Int = 1
    override fun nextElementIndex(): Int {
        // After index 0 has been returned once, every later call returns -1.
        return if (indexReturned) {
            -1
        } else {
            indexReturned = true
            0
        }
    }

    /**
     * Does nothing here, so no start tag is consumed at this point.
     */
    override fun beginStructure(descriptor: SerialDescriptor) {}

    override fun decodeSerializableValue(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: Deserializer,
        previousValue: Any?
    ): Any? {
        // Gets the descriptor for the children from this decoder's element info.
        val fieldDescriptor = ((xmlDescriptor as FieldPair) as ElementInfo).childDescriptor()
        val childDeserializer = fieldDescriptor.effectiveDeserializer(deserializer)
        val isCompoundDeserializer = childDeserializer is CallbackHolder || childDeserializer is CompactFragmentSerializer

        if (isCompoundDeserializer && childrenAsText) {
            return readChildrenAsFragment(decoder.input)
        }

        val childDecoder = ChildElementDecoder(
            outerDecoder,
            childDeserializer,
            fieldDescriptor,
            parentDescriptor,
            Int.MIN_VALUE,
            name,
            childrenAsText
        )

        val retVal = outerDecoder.decodeValue(deserializer, childDecoder, previousValue, false)

        val info = childDecoder.idInfo

        // A reported id needs a non-null value and must be unique across the outer decoder; for
        // example, a second child with id "a" throws.
        val id = info?.idValue()
        if (id != null) {
            if (retVal == null) throw IllegalStateException("Required value was null.")
            // put returns the previous mapping, so a non-null result means the id was already in
            // use.
            val oldValue = outerDecoder.idMap.put(id, retVal)
            if (oldValue != null) {
                throw XmlException("Duplicate use of id $id")
            }
        }
        return retVal
    }

    /**
     * Reads the remaining children as a fragment, keeping the namespaces they declare.
     */
    private fun readChildrenAsFragment(reader: BufferedXmlReader): CompactFragment {
        val builder = StringBuilder()

        // A reader that has not started is moved to its first event; if it has no events, the
        // fragment is empty.
        if (!reader.isStarted) {
            if (reader.hasNext()) {
                reader.next()
            } else {
                return CompactFragment("")
            }
        }

        // The location is captured first so that parse failures point to where the children began.
        val span = reader.source.locationInfo()

        try {
            val ns = LinkedHashMap<String, String>()

            // When the reader is on text or ignorable whitespace, that text alone becomes the
            // fragment, with no namespaces.
            if (reader.currentEventType().isTextElement || reader.currentEventType() == EventType.IGNORABLE_WHITESPACE) {
                return CompactFragment(reader.currentText())
            }

            // On any event other than whitespace or an end event, the reader must be at a start
            // tag, or require throws.
            if (reader.currentEventType() != EventType.IGNORABLE_WHITESPACE &&
                reader.currentEventType() != EventType.END_ELEMENT &&
                reader.currentEventType() != EventType.END_DOCUMENT
            ) {
                reader.require(EventType.START_ELEMENT, null, null)
            }

            d_2(builder, false, XmlDeclMode.None).use { writer ->
                writer.x0("")
                // Leading ignorable whitespace is copied into the output unchanged.
                while (reader.currentEventType() == EventType.IGNORABLE_WHITESPACE) {
                    writer.q(reader.currentText())
                    reader.next()
                }
                // If only whitespace comes before the end, the fragment holds just that
                // whitespace.
                if (reader.currentEventType() == EventType.END_ELEMENT || reader.currentEventType() == EventType.END_DOCUMENT) {
                    return CompactFragment(builder.toString())
                }

                reader.require(EventType.START_ELEMENT, null, null)

                writer.V(reader.prefix)

                DirectionsFactory.writeCurrent(reader, writer)
                // ns is passed to the content and sibling writers and becomes the fragment's
                // namespace context.
                Logger2.writeElementContent(reader, writer, ns)
                Logger2.writeRemainingSiblings(reader, writer, ns)
            }

            // A default namespace bound to the empty string is removed from the context.
            if (ns[""] == "") ns.remove("")
            return CompactFragment(MapNamespaceContext(ns), builder.toString())
        } catch (e: XmlException) {
            throw XmlException(span, e, "Failure to parse children into string")
        } catch (e: RuntimeException) {
            throw XmlException(span, e, "Failure to parse children into string")
        }
    }
}
