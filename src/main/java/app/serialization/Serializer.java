/*
 * Declares writing a value to an encoder, described by the descriptor of its serial form.
 */
package app.serialization;

import codec.Encoder;
import serial.descriptor.SerialDescriptor;

public interface Serializer {
    SerialDescriptor getDescriptor();

    void serialize(Encoder encoder, Object obj);
}
