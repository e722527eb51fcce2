/*
 * Combines Serializer and Deserializer, so one object can both write and read a value.
 */
package app.serialization;

public interface SerialCodec extends Serializer, Deserializer {
}
