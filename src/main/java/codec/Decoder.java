/*
 * Reads single values; beginStructure switches to element-by-element reading through a
 * CompositeDecoder.
 */
package codec;

import app.serialization.Deserializer;

import serial.descriptor.SerialDescriptor;

public interface Decoder {
    short decodeShort();

    float decodeFloat();

    double decodeDouble();

    boolean decodeBoolean();

    char decodeChar();

    int decodeEnum(SerialDescriptor serialDescriptor);

    Z6.d_2 getSerializersModule();

    String decodeString();

    /**
     * The returned reader takes the structure's elements until its endStructure is called.
     */
    CompositeDecoder beginStructure(SerialDescriptor serialDescriptor);

    boolean decodeNotNullMark();

    byte decodeByte();

    int decodeInt();

    Object decodeSerializableValue(Deserializer deserializer);

    Void decodeNull();

    /**
     * Returns a Decoder for reading the value that the descriptor describes.
     */
    Decoder decodeInline(SerialDescriptor serialDescriptor);

    long decodeLong();
}
