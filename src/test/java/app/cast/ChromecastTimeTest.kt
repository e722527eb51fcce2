/*
 * Checks how ChromecastManager.parseTimeMillis turns a receiver time into milliseconds, with the
 * media duration in milliseconds as its first argument.
 */
package app.cast

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Receiver times come as a fraction of the duration, seconds, or milliseconds. */
@RunWith(RobolectricTestRunner::class)
class ChromecastTimeTest {
    @Test
    fun readsFractionsSecondsAndMilliseconds() {
        assertEquals(300_000L, ChromecastManager.parseTimeMillis(600_000L, 0.5))
        // With a zero duration the fraction 0.5 cannot be scaled, and it comes back as 500 ms, as
        // it would if read as seconds.
        assertEquals(500L, ChromecastManager.parseTimeMillis(0L, 0.5))
        assertEquals(90_000L, ChromecastManager.parseTimeMillis(600_000L, 90))
        assertEquals(200_000L, ChromecastManager.parseTimeMillis(600_000L, 200_000.0))
        // A string yields 0, even one holding a number.
        assertEquals(0L, ChromecastManager.parseTimeMillis(600_000L, "12"))
    }
}
