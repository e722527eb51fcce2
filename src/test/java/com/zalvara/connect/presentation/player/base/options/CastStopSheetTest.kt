/*
 * Checks that the cast stop sheet adds a listener to the ChromecastManager only while it is
 * attached, and drops it once removed from its container.
 */
package com.zalvara.connect.presentation.player.base.options

import android.app.Activity
import android.widget.FrameLayout
import app.cast.ChromecastManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The cast stop sheet listens to the manager only while it is on screen. */
@RunWith(RobolectricTestRunner::class)
class CastStopSheetTest {
    @Test
    fun aClosedSheetNoLongerListensToTheManager() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = ChromecastManager(activity)
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        // Each round clears the container before adding a new sheet. A count of one after two
        // rounds shows that detaching the first sheet removed its listener.
        repeat(2) {
            container.removeAllViews()
            container.addView(PlayerChromecastStopView(activity, manager, {}, {}, {}, null))
        }
        assertEquals(1, manager.mediaListeners.size)
        container.removeAllViews()
        assertEquals(0, manager.mediaListeners.size)
    }
}
