/*
 * Packs bytes[start] through bytes[start+7] into a big-endian long, with bytes[start] as the top
 * eight bits.
 */
package app.uuid;

public abstract class UuidBytes {
   public static final long bytesToLong(int start, byte[] bytes) {
      long result = 0L;

      for(int index = 0; index < 8; ++index) {
         result |= ((long)bytes[start + index] & 255L) << (7 - index) * 8;
      }

      return result;
   }
}
