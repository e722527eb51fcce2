package tv.anypoint.flower.sdk.core.util

/** Random values for URL macros such as the cache buster ([CACHEBUSTING]). */
object RandomUtil {
    /** [length] random decimal digits. */
    fun randomString(length: Int): String = RandomDigitGenerator.randomDigits(length)
}
