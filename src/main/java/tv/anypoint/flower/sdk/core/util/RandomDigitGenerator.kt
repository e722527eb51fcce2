/*
 * Produces a string of exactly the requested number of random decimal digits, throwing for
 * negative lengths and returning an empty string for zero.
 */
package tv.anypoint.flower.sdk.core.util

import kotlin.random.Random

object RandomDigitGenerator {
  fun randomDigits(length : Int) : String {
    return when {
      length == 0 -> ""
      length < 0 -> throw IllegalArgumentException("Requested random string length $length is less than 0.")
      else -> {
         buildString(length) {
          var cnt = length
          // draw characters with codes 32..122 until `length` digits have been collected
          while (cnt != 0) {
            // Only codes 48..57 pass isDigit, so about 10 of every 91 draws are kept.
            val char = Char(Random.Default.nextInt(91) + 32)
            if (char.isDigit()) {
              append(char)
              cnt--
            }
          }
        }
      }
    }
  }
}
