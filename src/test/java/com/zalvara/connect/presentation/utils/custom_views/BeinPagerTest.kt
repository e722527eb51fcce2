/*
 * Builds a BeinPager inside a Robolectric activity and checks that its TabLayout shows the titles
 * of the tabs added before attachAdapter. It then checks that clearing, adding and attaching again
 * replaces those tabs rather than appending to them. The checks find the tab strip and separator
 * through their view ids, so they rely on the pager's inflated layout containing tabLayout and
 * separatorView.
 */
package com.zalvara.connect.presentation.utils.custom_views

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui.components.TabsPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.zalvara.connect.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tabbed pager of the competition and event pages: its tabs follow the pages it is given. */
@RunWith(RobolectricTestRunner::class)
class BeinPagerTest {
    @Test
    fun tabsFollowThePagesAndAReattachReplacesThem() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup() so that the pager inflates under the
        // app's theme instead of the default activity theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val pager = BeinPager(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(pager)
        val tabs = pager.findViewById<TabLayout>(R.id.tabLayout)!!
        // Re-reads the tab titles on each call, so the same helper serves both before and after
        // the second attach.
        fun titles() = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }

        val adapter = TabsPagerAdapter(activity)
        pager.addTab("Related") { Fragment() }
        pager.addTab("Stats") { Fragment() }
        pager.attachAdapter(adapter, animate = false)
        // Idling the main looper runs anything posted to the main thread during attach before the
        // assertions read the tabs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Related", "Stats"), titles())
        assertEquals(View.GONE, pager.findViewById<View>(R.id.separatorView)!!.visibility)

        // New pages reach an adapter that is attached again.
        pager.clearTabs()
        pager.addTab("Line-up") { Fragment() }
        pager.attachAdapter(adapter, animate = false)
        shadowOf(Looper.getMainLooper()).idle()
        // This reads the same adapter instance used in the first attach. Its titles list now holds
        // only the new page, so clearTabs followed by a second attach must replace what the first
        // attach put there.
        assertEquals(listOf("Line-up"), adapter.titles)
        assertEquals(listOf("Line-up"), titles())
    }
}
