/*
 * Holds the single shared serializer instance; all behaviour comes from UuidSerializerBase.
 */
package app.uuid;

public final class UuidSerializer extends UuidSerializerBase {
   public static final UuidSerializer instance = new UuidSerializer();
}
