/*
 * Runs an action after a delay on a view's queue, optionally repeating. Start cancels any pending
 * run first.
 */
package com.zalvara.connect.luigiPlayer.player.utils

import android.view.View

class Timer(
    private val view: View,
    private var delayMillis: Long,
    private val repeats: Boolean,
    private val action: () -> Unit
) {

    private val runnable: Runnable = Runnable {
        if (repeats) {
            view.postDelayed(runnable, delayMillis)
        }
        action()
    }

    fun start(runNow: Boolean = false) {
        stop()
        // A repeating immediate run posts its own next run, so posting here too would queue two.
        if (!runNow || !repeats) view.postDelayed(runnable, delayMillis)
        if (runNow) {
            runnable.run()
        }
    }

    fun stop() {
        view.removeCallbacks(runnable)
    }
}
