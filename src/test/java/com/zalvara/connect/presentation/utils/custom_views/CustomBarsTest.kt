/*
 * Creates CustomTopBar and CustomFAB directly from a themed application context, without an
 * activity. It checks that the header text round-trips, that hiding the back button leaves it
 * invisible, and that the FAB's clickable state and click listener survive a disable and enable.
 */
package com.zalvara.connect.presentation.utils.custom_views

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The top bar and the FAB inflate their layouts and switch state as their callers expect. */
@RunWith(RobolectricTestRunner::class)
class CustomBarsTest {
    /**
     * The application context is wrapped with Theme_AppCompat because the views are built outside
     * an activity and inflate under whatever theme this context carries.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat
    )

    @Test
    fun topBarHeaderAndBackButton() {
        val bar = CustomTopBar(context, null)
        bar.setHeaderText("Account")
        assertEquals("Account", bar.getHeaderText())
        bar.setBackButtonVisible(false)
        val back = bar.findViewById<View>(com.zalvara.connect.R.id.ivBackButton)
        // Hiding the back button is expected to make it INVISIBLE, not GONE, so it keeps its space
        // in the bar.
        assertEquals(View.INVISIBLE, back!!.visibility)
    }

    @Test
    fun fabDisableThenEnable() {
        val fab = CustomFAB(context, null)
        // The click target is the FAB's first child, reached by casting to ViewGroup; disable and
        // enable are checked on that child's clickable flag, not on the FAB itself.
        val card = (fab as ViewGroup).getChildAt(0)
        var clicks = 0
        fab.setOnClick { clicks++ }
        fab.disable()
        assertFalse(card.isClickable)
        fab.enable()
        assertTrue(card.isClickable)
        // After enable, one click on the card reaches the listener set before disable, so disable
        // must not drop the listener; clicks ends at 1.
        card.performClick()
        assertEquals(1, clicks)
    }
}
