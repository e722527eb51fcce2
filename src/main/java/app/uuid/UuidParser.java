/*
 * Helpers for parsing UUID text. parseHexLong reads a run of hex digits into a shifted long,
 * skipSeparators steps over separators, spaces and tabs, and throwParseError reports failures as
 * UUIDFormatException.
 */
package app.uuid;

import kotlinx.uuid.UUIDFormatException;

public abstract class UuidParser {
   public static final void throwParseError(int index, String message, String string) {
      // Index -1 means no position applies, so the message leaves the position out.
      throw new UUIDFormatException(index == -1 ? "Failed to parse UUID " + string + ": " + message : "Failed to parse UUID " + string + " at position " + index + ": " + message);
   }

   public static final long parseHexLong(String string, int start, int octetCount, int shift) {
      int remaining = string.length() - start;
      int length = octetCount * 2;
      // Each octet is two hex digits, so octetCount 4 needs at least 8 characters from start.
      if (remaining < length) {
         throwParseError(-1, "UUID string is too short", string);
         // throwParseError always throws
         throw null;
      }

      long collected = 0L;

      for(int index = 0; index < length; ++index) {
         int digitIndex = start + index;
         int codeUnit = string.charAt(digitIndex);
         if (48 <= codeUnit && codeUnit < 58) {
            // '0'..'9'
            codeUnit -= 48;
         } else if (97 <= codeUnit && codeUnit < 103) {
            // 'a'..'f'
            codeUnit -= 87;
         } else {
            if (65 > codeUnit || codeUnit >= 71) {
               throwParseError(digitIndex, "Unexpected octet character " + (char)codeUnit, string);
               // throwParseError always throws
               throw null;
            }

            // 'A'..'F'
            codeUnit -= 55;
         }

         // Each digit adds four low bits; for example "1f" gives 0x1, then 0x1f, which is 31.
         collected = collected << 4 | (long)codeUnit;
      }

      // For example, "00ff" read as two octets with shift 8 returns 0xff00.
      return collected << shift;
   }

   public static final int skipSeparators(String string, int index, char separator) {
      int length = string.length();

      while(true) {
         if (index < length) {
            char c = string.charAt(index);
            if (c != separator && c != ' ' && c != '\t') {
               break;
            }

            ++index;
            continue;
         }

         // Running off the end returns the length, so callers can compare the result with the
         // length to detect end of input.
         return string.length();
      }

      return index;
   }
}
