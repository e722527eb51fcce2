/*
 * Reads the elements of one structure that Decoder.beginStructure opened. Each element read names
 * the structure's descriptor and the element's index within it, and endStructure closes the
 * structure. Some readers take an ElementDescriptor rather than a SerialDescriptor, so callers
 * must pass the matching type.
 */
package codec;

import app.serialization.Deserializer;

import descriptors.ElementDescriptor;

import serial.descriptor.SerialDescriptor;

public interface CompositeDecoder {
    /**
     * The index is the element's position within the descriptor passed alongside it.
     */
    String decodeStringElement(SerialDescriptor serialDescriptor, int index);

    boolean decodeSequentially();

    // Decodes an element with the given deserializer.
    Object C(SerialDescriptor serialDescriptor, int index, Deserializer deserializer, Object obj);

    boolean decodeBooleanElement(SerialDescriptor serialDescriptor, int index);

    // Decodes an element with the given deserializer.
    Object F(SerialDescriptor serialDescriptor, int index, Deserializer deserializer, Object obj);

    int L(SerialDescriptor serialDescriptor);

    short decodeShortElement(ElementDescriptor descriptor, int index);

    int S(SerialDescriptor serialDescriptor);

    Z6.d_2 getSerializersModule();

    /**
     * Closes the structure this decoder was returned for by beginStructure.
     */
    void endStructure(SerialDescriptor serialDescriptor);

    byte decodeByteElement(ElementDescriptor descriptor, int index);

    int decodeIntElement(SerialDescriptor serialDescriptor, int index);

    long decodeLongElement(SerialDescriptor serialDescriptor, int index);

    char decodeCharElement(ElementDescriptor descriptor, int index);

    /**
     * Returns a plain Decoder for the single element at that index.
     */
    Decoder decodeInlineElement(ElementDescriptor descriptor, int index);

    float decodeFloatElement(ElementDescriptor descriptor, int index);

    double decodeDoubleElement(SerialDescriptor serialDescriptor, int index);
}
