package logging

/**
 * Closes a screen's log call (`Log.d(...).logIt()`): Log has already written the line, so the
 * count of bytes it returned is passed on unchanged.
 */
fun Int.logIt(): Int = this
