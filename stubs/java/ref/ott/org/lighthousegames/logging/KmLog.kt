// Stand-in for org.lighthousegames.logging (KmLogging, relocated under ref.ott; the relocated
// package is served by no registry). Writes through android.util.Log; the level is global.
package ref.ott.org.lighthousegames.logging

import android.util.Log

/** Levels from the most to the least verbose; OFF logs nothing. */
enum class LogLevel { Verbose, Debug, Info, Warn, Error, Off }

object KmLogging {
    @Volatile
    private var level: LogLevel = LogLevel.Verbose

    @JvmStatic
    fun setLogLevel(level: LogLevel) {
        this.level = level
    }

    private fun enabled(at: LogLevel): Boolean = level != LogLevel.Off && at.ordinal >= level.ordinal

    @JvmStatic fun isLoggingVerbose(): Boolean = enabled(LogLevel.Verbose)
    @JvmStatic fun isLoggingDebug(): Boolean = enabled(LogLevel.Debug)
    @JvmStatic fun isLoggingInfo(): Boolean = enabled(LogLevel.Info)
    @JvmStatic fun isLoggingWarning(): Boolean = enabled(LogLevel.Warn)
    @JvmStatic fun isLoggingError(): Boolean = enabled(LogLevel.Error)
}

open class KmLog(tag: String) {
    val tagName: String = tag

    open fun verboseApi(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    open fun debugApi(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    open fun infoApi(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    open fun warnApi(tag: String, msg: String, t: Throwable?) {
        Log.w(tag, msg, t)
    }

    open fun errorApi(tag: String, msg: String, t: Throwable?) {
        Log.e(tag, msg, t)
    }
}

fun logging(tag: String): KmLog = KmLog(tag)
