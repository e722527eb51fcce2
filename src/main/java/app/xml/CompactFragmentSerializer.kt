/*
 * Converts a ContentFragment, which is a namespace list plus text content, to and from serial form
 * in two ways. The generic path (serialize/deserialize) encodes it as a two-element structure,
 * with index 0 holding the namespace list and index 1 the content string. The XML path
 * (writeXml/readXml) instead writes the namespaces as attributes and replays the fragment's markup
 * events into the writer; on reading, it parses the markup back with FragmentParser. The
 * isValueChild flag decides whether the XML calls are wrapped in beginStructure/endStructure on
 * the descriptor.
 */
package app.xml

import builtins.CollectionSerializers
import codec.ValueDecoder
import codec.ValueEncoder
import common.CommonUtils
import common.DescriptorBuilders
import common.FragmentParser
import common.TypeDescriptor
import nl.adaptivity.xmlutil.EventType
import xmlserial.MarkupReader
import xmlserial.MarkupWriter
import xmlserial.NamespaceSerializer
import xmlserial.XmlCodec

object CompactFragmentSerializer : XmlCodec<ContentFragment> {
    private val fragmentListSerializer = CollectionSerializers.listSerializer(NamespaceSerializer)

    override val descriptor: TypeDescriptor =
        DescriptorBuilders.buildClassDescriptor(
            serialName = "nl.adaptivity.xmlutil.util.compactFragment",
        ) {
            acceptAllElements()
        }

    override fun writeXml(encoder: ValueEncoder, output: MarkupWriter, value: ContentFragment, isValueChild: Boolean) {
        encoder.writeCompactFragment(output, value, isValueChild)
    }

    override fun readXml(decoder: ValueDecoder, input: MarkupReader, previous: ContentFragment?, isValueChild: Boolean): ContentFragment {
        // The previous value is ignored; each read builds a new fragment.
        return readFromInput(decoder, input, isValueChild)
    }

    override fun serialize(encoder: ValueEncoder, value: ContentFragment) = encoder.encodeCompactFragment(value)

    override fun deserialize(decoder: ValueDecoder): ContentFragment = decoder.decodeCompactFragment()

    fun ValueDecoder.decodeCompactFragment(): ContentFragment {
        val desc = descriptor
        // If the input omits an element, the matching field keeps these starting values.
        var namespaces: List<*> = ArrayList<Any?>()
        var content = ""
        val composite = beginStructure(desc)

        var idx = composite.decodeElementIndex(desc)
        // Loops until decodeElementIndex gives a negative index; any index other than 0 or 1 is
        // passed over without decoding a value.
        while (idx >= 0) {
            when (idx) {
                0 -> namespaces = composite.decodeSerializableElement(desc, idx, fragmentListSerializer, null)
                1 -> content = composite.decodeStringElement(desc, idx)
            }
            idx = composite.decodeElementIndex(desc)
        }

        val result = ContentFragment(namespaces, content)
        composite.endStructure(desc)
        return result
    }

    fun ValueEncoder.encodeCompactFragment(value: XmlContent) {
        val desc = descriptor

        val composite = beginStructure(desc)
        // The cast throws ClassCastException for any XmlContent that is not a ContentFragment.
        value as ContentFragment
        composite.encodeSerializableElement(desc, 0, fragmentListSerializer, value.namespaces.toList())
        composite.encodeStringElement(desc, 1, String(value.content))
        composite.endStructure(desc)
    }

    fun readFromInput(
        input: ValueDecoder,
        reader: MarkupReader,
        isValue: Boolean,
    ): ContentFragment = if (isValue) {
        FragmentParser.readFragment(reader)
    } else {
        val composite = input.beginStructure(descriptor)
        reader.next()
        val result = FragmentParser.readFragment(reader)
        composite.endStructure(descriptor)
        result
    }

    fun ValueEncoder.writeCompactFragment(content: MarkupWriter, value: XmlContent, isValue: Boolean) {
        if (isValue) {
            content.writeNamespaceAndChildren(value)
        } else {
            // Outside value-child mode the same output is bracketed by beginStructure and
            // endStructure on the descriptor.
            val composite = beginStructure(descriptor)
            content.writeNamespaceAndChildren(value)
            composite.endStructure(descriptor)
        }
    }

    /**
     * Emits the fragment into this writer: namespace attributes first, then each event of a reader
     * over the fragment, copied one at a time.
     */
    private fun MarkupWriter.writeNamespaceAndChildren(value: XmlContent) {
        value as ContentFragment
        // Declare the fragment's namespaces that the writer has no prefix for yet
        value.namespaces.forEach { namespace ->
            if (getPrefix(namespace.namespaceURI) == null) {
                writeNamespaceAttribute(namespace.prefix, namespace.namespaceURI)
            }
        }

        val reader = CommonUtils.readerOf(value)
        // The loop tests hasNext on the reader's delegate and advances through reader.next().
        while (reader.delegate.hasNext()) {
            when (reader.next()) {
                EventType.START_DOCUMENT, EventType.PROCESSING_INSTRUCTION,
                EventType.DOCDECL, EventType.END_DOCUMENT -> if (depth <= 0) CommonUtils.writeCurrentEvent(this, reader)
                // Ignorable whitespace is copied only when the writer's indentation is empty; when
                // an indentation is set, it is dropped.
                EventType.IGNORABLE_WHITESPACE -> if (indentation.isEmpty()) {
                    CommonUtils.writeCurrentEvent(this, reader)
                }
                else -> CommonUtils.writeCurrentEvent(this, reader)
            }
        }
    }
}
