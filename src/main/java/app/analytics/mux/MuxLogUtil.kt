/*
 * Provides static helpers for logging to Android Log behind an on/off switch, for building a
 * random UUID-shaped string from a template, and for returning a value or producing one from a
 * factory. Both log methods write only when enabled is true and MuxConfig.logger is non-null. Each
 * log method switches on a fixed priority, so logDebug always reaches Log.d and logWarn always
 * reaches Log.w. The logger is checked only for null and is never called; output always goes
 * straight to Log.
 */
package app.analytics.mux

import android.util.Log
import app.text.GeneralUtils
import com.mux.stats.sdk.muxstats.LogPriority
import java.util.Random
import java.util.concurrent.Callable
import n5.MuxConfig

object MuxLogUtil {
    @JvmField
    var enabled = false

    @JvmStatic
    fun logDebug(tag: String, message: String) {
        val logger = MuxConfig.logger
        if (enabled && logger != null) {
            when (LogPriority.DEBUG) {
                LogPriority.ERROR -> Log.e(tag, message, null)
                LogPriority.WARN -> Log.w(tag, message, null)
                LogPriority.INFO -> Log.i(tag, message, null)
                LogPriority.VERBOSE -> Log.v(tag, message, null)
                LogPriority.DEBUG -> Log.d(tag, message, null)
                else -> Log.v(tag, message, null)
            }
        }
    }

    @JvmStatic
    fun generateUuid(): String {
        val random = Random()
        var value = ""
        // Walks the 36-character template once per position and draws a fresh value from 0 to 15
        // even for positions that are copied unchanged.
        for (i in 0.until("xxxxxxxx-xxxx-4xxx-yxxx-xxxxxxxxxxxx".length)) {
            val far = random.nextInt(16)
            // An 'x' becomes one hex digit from 0 to f. A 'y' keeps the low two bits and sets bit
            // 3, so it is always 8, 9, a or b; for example 13 and 3 is 1, or 8 gives 9. The '-'
            // and the '4' are copied as they are.
            value = when ("xxxxxxxx-xxxx-4xxx-yxxx-xxxxxxxxxxxx"[i]) {
                'x' -> GeneralUtils.newBuilderWith(value).append(Integer.toHexString(far)).toString()
                'y' -> GeneralUtils.newBuilderWith(value).append(Integer.toHexString(far and 3 or 8)).toString()
                else -> value + "xxxxxxxx-xxxx-4xxx-yxxx-xxxxxxxxxxxx"[i]
            }
        }
        return value
    }

    @JvmStatic
    fun lazyGet(any: Any?, callable: Callable<*>): Any? {
        // Returns the given value when it is non-null and calls the factory only otherwise.
        // Nothing is cached, so a later call with null calls the factory again.
        return any ?: try {
            callable.call()
        } catch (e: Exception) {
            // Any exception from the factory, including a RuntimeException, is wrapped, so callers
            // see only RuntimeException with the original as its cause.
            throw RuntimeException("lazyGet: factory threw an exception", e)
        }
    }

    @JvmStatic
    fun logWarn(tag: String, message: String) {
        val logger = MuxConfig.logger
        if (enabled && logger != null) {
            when (LogPriority.WARN) {
                LogPriority.ERROR -> Log.e(tag, message, null)
                LogPriority.WARN -> Log.w(tag, message, null)
                LogPriority.INFO -> Log.i(tag, message, null)
                LogPriority.VERBOSE -> Log.v(tag, message, null)
                LogPriority.DEBUG -> Log.d(tag, message, null)
                else -> Log.v(tag, message, null)
            }
        }
    }
}
