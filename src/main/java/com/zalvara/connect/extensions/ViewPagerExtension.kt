/*
 * Starts or stops timed paging of a ViewPager2 on the main thread. Each call first cancels the
 * pager's earlier runnable, then, if enabled, posts a new one that moves one page forward and
 * reposts itself every delayMillis. The shared handler and weak map keep at most one runnable per
 * pager.
 */
package com.zalvara.connect.extensions

import android.os.Handler
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import java.util.WeakHashMap

private val autoScrollHandler = Handler(Looper.getMainLooper())
private val autoScrollRunnables = WeakHashMap<ViewPager2, Runnable>()

fun ViewPager2.autoScroll(delayMillis: Long = 10000L, enabled: Boolean = true) {
    val handler = autoScrollHandler
    var isRunning = false
    val runnable = object : Runnable {
        override fun run() {
            if (isRunning) {
                val currentItem = this@autoScroll.currentItem
                val itemCount = adapter?.itemCount ?: 0
                if (itemCount > 0) {
                    // The modulo wraps the last page back to the first: with 5 items, item 4 goes
                    // to 0.
                    this@autoScroll.setCurrentItem((currentItem + 1) % itemCount, true)
                }
                handler.postDelayed(this, delayMillis)
            }
        }
    }

    autoScrollRunnables.remove(this)?.let { handler.removeCallbacks(it) }
    if (enabled) {
        isRunning = true
        autoScrollRunnables[this] = runnable
        handler.postDelayed(runnable, delayMillis)
    } else {
        isRunning = false
    }
}
