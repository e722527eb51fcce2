/*
 * Writes the elements of one structure or collection opened by Encoder.beginStructure or
 * beginCollection. Each write names the descriptor and the element's index in it, and endStructure
 * closes the structure. Several writers take an ElementDescriptor instead of a SerialDescriptor.
 */
package codec;

import app.serialization.Serializer;

import descriptors.ElementDescriptor;

import serial.descriptor.SerialDescriptor;

public interface CompositeEncoder {
    void encodeFloatElement(ElementDescriptor descriptor, int index, float value);

    /**
     * The returned boolean is the answer for the element at this index of the descriptor.
     */
    boolean shouldEncodeElementDefault(SerialDescriptor serialDescriptor, int index);

    void encodeDoubleElement(SerialDescriptor serialDescriptor, int index, double value);

    void encodeLongElement(SerialDescriptor serialDescriptor, int index, long value);

    // Encodes an element with the given serializer.
    void V(SerialDescriptor serialDescriptor, int index, Serializer serializer, Object obj);

    // Encodes an element with the given serializer.
    void X(SerialDescriptor serialDescriptor, int index, Serializer serializer, Object obj);

    void encodeCharElement(ElementDescriptor descriptor, int index, char value);

    /**
     * Closes the structure or collection opened by the Encoder call that returned this encoder.
     */
    void endStructure(SerialDescriptor serialDescriptor);

    void encodeBooleanElement(SerialDescriptor serialDescriptor, int index, boolean value);

    void encodeByteElement(ElementDescriptor descriptor, int index, byte value);

    void encodeShortElement(ElementDescriptor descriptor, int index, short value);

    void encodeStringElement(SerialDescriptor serialDescriptor, int index, String str);

    /**
     * Returns a plain Encoder for the single element at that index.
     */
    Encoder encodeInlineElement(ElementDescriptor descriptor, int index);

    /**
     * Argument order differs from the other element writers: index and value come before the
     * descriptor.
     */
    void encodeIntElement(int index, int value, SerialDescriptor serialDescriptor);
}
