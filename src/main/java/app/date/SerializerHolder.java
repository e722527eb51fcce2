/*
 * Supplies CallbackHolder.INSTANCE as the SerialCodec for this type.
 */
package app.date;

import app.serialization.SerialCodec;

import org.jetbrains.annotations.NotNull;

public final class SerializerHolder {
    @NotNull
    public final SerialCodec serializer() {
        return CallbackHolder.INSTANCE;
    }
}
