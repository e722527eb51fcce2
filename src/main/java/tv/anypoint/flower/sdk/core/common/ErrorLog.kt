package tv.anypoint.flower.sdk.core.common

import kotlinx.datetime.Clock
import tv.anypoint.flower.sdk.core.util.FLogging

enum class ErrorType {
    UNKNOWN_ERROR,
}

/** One error report: its type, an optional message and when it happened. */
data class ErrorLog(
    val type: ErrorType,
    val message: String? = null,
    val timeMillis: Long = Clock.System.now().toEpochMilliseconds(),
)

/**
 * Collects error reports. No report endpoint is configured, so reports are kept (the last
 * [MAX_KEPT]) and written to the log.
 */
class ErrorLogSender {
    private val kept = ArrayDeque<ErrorLog>()

    val sentLogs: List<ErrorLog>
        get() = synchronized(kept) { kept.toList() }

    fun sendLog(log: ErrorLog) {
        synchronized(kept) {
            if (kept.size == MAX_KEPT) kept.removeFirst()
            kept.addLast(log)
        }
        logger.warn { "Error report: $log" }
    }

    companion object : FLogging("ErrorLog") {
        const val MAX_KEPT = 50
    }
}
