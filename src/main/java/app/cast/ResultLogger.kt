/*
 * Logs whether a Cast request succeeded. The two shared instances differ only in the mode flag,
 * which picks the log label.
 */
package app.cast

import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback

internal class ResultLogger(private val mode: Int) : ResultCallback<Result> {
    override fun onResult(result: Result) {
        // Mode 0 labels the log as playback_state. Any other mode labels it as time_update.
        when (mode) {
            0 -> {
                // The cast assumes the result is a Status and throws if it is not.
                val status = result as com.google.android.gms.common.api.Status
                android.util.Log.d("ChromecastManager", "playback_state sent success=${status.isSuccess}")
            }
            else -> {
                val status = result as com.google.android.gms.common.api.Status
                android.util.Log.d("ChromecastManager", "time_update sent success=${status.isSuccess}")
            }
        }
    }

    companion object {
        @JvmField
        val playbackStateLogger = ResultLogger(0)
        @JvmField
        val timeUpdateLogger = ResultLogger(1)
    }
}
