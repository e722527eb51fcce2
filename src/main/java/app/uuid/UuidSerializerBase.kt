/*
 * Serializes a Uuid as the string from format() and parses it back field by field with UuidParser.
 * The parser accepts an opening brace, dash separators and a closing brace, and raises an error on
 * trailing text.
 */
package app.uuid

import app.serialization.SerialCodec
import codec.Decoder
import codec.Encoder
import serial.descriptor.primitiveDescriptor
import serial.primitive.PrimitiveSerialDescriptor

internal abstract class UuidSerializerBase : SerialCodec<Uuid> {
  override val descriptor: PrimitiveSerialDescriptor =
    primitiveDescriptor("UUID")

  override fun serialize(encoder: Encoder, value: Uuid): Unit = encoder.encodeString(value.format())
  override fun deserialize(decoder: Decoder): Uuid {
    val string: String = decoder.decodeString()

    var offset: Int = 0
    // skip leading {
    offset = UuidParser.skipSeparators(string, offset, '{')

    // Each parse reads twice the given byte count in hex digits and shifts them left by the last
    // argument. The offset then moves past those digits (4 bytes gives 8 characters) and past the
    // separator.
    var mostSignificant: Long = UuidParser.parseHexLong(string, offset, 4, 32)
    offset = UuidParser.skipSeparators(string, offset + 8, '-')

    mostSignificant = mostSignificant or UuidParser.parseHexLong(string, offset, 2, 16)
    offset = UuidParser.skipSeparators(string, offset + 4, '-')

    mostSignificant =
      mostSignificant or UuidParser.parseHexLong(string, offset, 2, 0)
    offset = UuidParser.skipSeparators(string, offset + 4, '-')

    var leastSignificant: Long = UuidParser.parseHexLong(string, offset, 2, 48)
    offset = UuidParser.skipSeparators(string, offset + 4, '-')

    leastSignificant =
      leastSignificant or UuidParser.parseHexLong(string, offset, 6, 0)
    offset = UuidParser.skipSeparators(string, offset + 12, '}')

    // Any text left after the last group and brace, for example a 37th character, is rejected
    // rather than ignored.
    if (offset < string.length) {
      UuidParser.throwParseError(
        offset,
        "extra trailing characters " + string.substring(offset),
        string,
      )
    }

    return Uuid(mostSignificant, leastSignificant)
  }
}
