/*
 * Holds a 128-bit UUID as two Longs and renders it in 8-4-4-4-12 hex groups. Ordering, equality
 * and hashing all read both halves.
 */
package app.uuid

import app.serialization.SerializeWith
import serial.descriptor.appendHexDigits

@SerializeWith(UuidSerializer::class)
class Uuid(public val mostSignificantBits: Long, public val leastSignificantBits: Long) :
  Comparable<Uuid> {

  /**
   * Each count is a number of bytes, written as two hex digits each. For example, a
   * most-significant value of 0x1234567800110022 gives "12345678-0011-0022".
   */
  internal fun format(): String {
    val buffer = StringBuilder(38)
    appendHexDigits((mostSignificantBits ushr 32) and 0xFFFFFFFFL, 4, buffer)
    buffer.append('-')
    appendHexDigits((mostSignificantBits ushr 16) and 0xFFFFL, 2, buffer)
    buffer.append('-')
    appendHexDigits(mostSignificantBits and 0xFFFFL, 2, buffer)
    buffer.append('-')
    appendHexDigits((leastSignificantBits shr 48) and 0xFFFFL, 2, buffer)
    buffer.append('-')
    appendHexDigits(leastSignificantBits and 0xFFFFFFFFFFFFL, 6, buffer)
    return buffer.toString()
  }

  override fun compareTo(other: Uuid): Int {
    // Halves compare as signed Longs, so a value whose most-significant half is -1 (starting
    // ffffffff) sorts before one whose half is 0.
    val mostDiff: Int = mostSignificantBits.compareTo(other.mostSignificantBits)
    return if (mostDiff == 0) leastSignificantBits.compareTo(other.leastSignificantBits)
    else mostDiff
  }

  override fun toString(): String = format()

  override fun hashCode(): Int =
    mostSignificantBits.hashCode() + leastSignificantBits.hashCode()

  override fun equals(other: Any?): Boolean =
    other is Uuid &&
      other.leastSignificantBits == leastSignificantBits &&
      other.mostSignificantBits == mostSignificantBits

  public companion object

}
