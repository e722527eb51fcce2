/*
 * Hands out the shared UuidSerializer instance as the serial codec.
 */
package app.uuid;

import app.serialization.SerialCodec;

import org.jetbrains.annotations.NotNull;

public final class UuidCompanion {
   @NotNull
   public final SerialCodec serializer() {
      return UuidSerializer.instance;
   }
}
