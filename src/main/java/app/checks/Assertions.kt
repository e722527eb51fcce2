package app.checks

import android.util.Log

object Assertions {
    /**
     * Reports a condition the caller did not expect (an unknown value, a state it can't handle) as
     * a warning under the caller's tag; it does not throw.
     */
    @JvmStatic
    fun report(tag: String?, message: String) {
        Log.w(tag, message)
    }
}
