/*
 * Posts runnable on the view after delayMillis; start cancels a pending post first, and
 * runImmediately also runs it at once, besides the delayed run.
 */
package viewanim

import android.view.View
import app.callbacks2.DispatchRunnable

class DelayedRunnable(
    val view: View,
    var delayMillis: Long,
    val runOnce: Boolean,
    val action: () -> Any?
) {
    val runnable = DispatchRunnable(this, 10)

    fun start(runImmediately: Boolean = false) {
        cancel()
        view.postDelayed(runnable, delayMillis)

        if (runImmediately) runnable.run()
    }


    fun cancel() {
        view.removeCallbacks(runnable)
    }
}
