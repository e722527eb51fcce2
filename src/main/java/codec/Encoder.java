/*
 * Writes single values; beginStructure and beginCollection switch to element-by-element writing
 * through a CompositeEncoder.
 */
package codec;

import app.serialization.Serializer;

import serial.descriptor.SerialDescriptor;

public interface Encoder {
    void encodeLong(long value);

    void encodeNull();

    void encodeShort(short value);

    void encodeBoolean(boolean value);

    void encodeFloat(float value);

    void encodeChar(char value);

    Z6.d_2 getSerializersModule();

    /**
     * The collection size is given before any element is written.
     */
    CompositeEncoder beginCollection(SerialDescriptor serialDescriptor, int collectionSize);

    /**
     * Elements go through the returned encoder, which endStructure then closes.
     */
    CompositeEncoder beginStructure(SerialDescriptor serialDescriptor);

    void encodeInt(int value);

    void encodeSerializableValue(Serializer serializer, Object obj);

    void encodeDouble(double value);

    void encodeByte(byte value);

    void encodeString(String str);

    Encoder encodeInline(SerialDescriptor serialDescriptor);

    /**
     * The index selects an entry of the enum that the descriptor describes.
     */
    void encodeEnum(SerialDescriptor serialDescriptor, int index);
}
