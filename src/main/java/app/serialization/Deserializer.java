/*
 * Declares reading a value back from a decoder, guided by the descriptor of its serial form.
 */
package app.serialization;

import codec.Decoder;
import serial.descriptor.SerialDescriptor;

public interface Deserializer {
    SerialDescriptor getDescriptor();

    Object deserialize(Decoder decoder);
}
