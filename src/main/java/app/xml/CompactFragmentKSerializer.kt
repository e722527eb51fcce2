/*
 * Codec for XmlContent that forwards every operation to CompactFragmentSerializer, so both use one
 * descriptor and one encoded shape. On reading, the previous value is cast to ContentFragment
 * before delegation. The encoding helpers are reached through with(delegate) because they are
 * member extensions of that object.
 */
package app.xml

import codec.ValueDecoder
import codec.ValueEncoder
import common.TypeDescriptor
import xmlserial.MarkupReader
import xmlserial.MarkupWriter
import xmlserial.XmlCodec

object CompactFragmentKSerializer : XmlCodec<XmlContent> {
    private val delegate = CompactFragmentSerializer

    /**
     * The descriptor is fetched from the delegate on first access, not at object initialisation.
     */
    private val lazyDescriptor: Lazy<TypeDescriptor> = lazy { delegate.descriptor }

    override val descriptor: TypeDescriptor get() = lazyDescriptor.value

    override fun writeXml(encoder: ValueEncoder, output: MarkupWriter, value: XmlContent, isValueChild: Boolean) {
        with(delegate) { encoder.writeCompactFragment(output, value, isValueChild) }
    }

    override fun readXml(decoder: ValueDecoder, input: MarkupReader, previous: XmlContent?, isValueChild: Boolean) =
        delegate.readXml(decoder, input, previous as ContentFragment?, isValueChild)

    override fun serialize(encoder: ValueEncoder, value: XmlContent) = with(delegate) { encoder.encodeCompactFragment(value) }

    override fun deserialize(decoder: ValueDecoder): ContentFragment = delegate.deserialize(decoder)
}
