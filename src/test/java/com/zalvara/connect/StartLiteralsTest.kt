/*
 * Guards the raw integer resource IDs used on the start path against the app's generated
 * resources. It inflates each guide row layout and looks up the expected view IDs inside it. It
 * also parses both navigation graphs to collect their destination IDs and to find where the global
 * My List action leads.
 */
package com.zalvara.connect

import android.content.res.XmlResourceParser
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The numbers the start path's code uses for resources reach the resources it expects. */
@RunWith(RobolectricTestRunner::class)
class StartLiteralsTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The TV guide rows (EpgAdapter, ChannelAdapter, TimeAdapter) hold every view they look up. */
    @Test
    fun tvGuideRowsHoldTheLookedUpViews() {
        // Maps each row layout's integer ID to the view IDs that must exist inside that layout.
        val rows = mapOf(
            2131558628 to intArrayOf(2131362383, 2131362434, 2131362437, 2131362812, 2131362854,
                2131363073, 2131363077, 2131363342, 2131363348),
            2131558645 to intArrayOf(2131362674, 2131362811, 2131363126),
            2131558647 to intArrayOf(2131363192, 2131363465),
        )
        // The parent supplies layout params to inflate, and because attachToRoot is false the row
        // comes back unattached.
        val parent = FrameLayout(context)
        for ((layout, ids) in rows) {
            val view = LayoutInflater.from(context).inflate(layout, parent, false)
            // getResourceName puts the ID's name in the failure message, and it throws outright if
            // the integer is not a resource at all.
            for (id in ids) assertNotNull(context.resources.getResourceName(id), view.findViewById(id))
        }
    }

    /** The destinations MainActivity's listener styles are in the main graph, and "My List" opens the reminders. */
    @Test
    fun navGraphHasTheStyledDestinationsAndMyList() {
        val ids = HashSet<Int>()
        var myList = 0
        // Both graphs feed one set, so a destination passes if it appears in either file.
        for (graph in intArrayOf(R.xml.nav_graph, R.xml.nav_account_sub)) {
            val parser = context.resources.getXml(graph)
            while (parser.next() != XmlResourceParser.END_DOCUMENT) {
                // Only start tags carry attributes, so text events and end tags are skipped.
                if (parser.eventType != XmlResourceParser.START_TAG) continue
                // A tag without android:id yields 0, which can enter the set but matches none of
                // the checked IDs.
                val id = parser.getAttributeResourceValue(ANDROID, "id", 0)
                if (parser.name == "fragment" || parser.name == "dialog") ids += id
                // The action's app:destination is the screen it opens. If the action appears more
                // than once, the last one seen wins.
                if (id == R.id.action_global_myListFragment) {
                    myList = parser.getAttributeResourceValue(APP, "destination", 0)
                }
            }
        }
        for (id in intArrayOf(2131361842, 2131362594, 2131362658, 2131363157, 2131363405,
                2131362496, 2131363063, 2131362821, 2131363188)) {
            assertTrue(context.resources.getResourceName(id), id in ids)
        }
        // My List is the reminders list (jobs.md 8.4).
        assertEquals(R.id.remindersFragment, myList)
    }

    private companion object {
        /**
         * Full namespace URIs for the android: and app: attributes, which
         * getAttributeResourceValue needs.
         */
        const val ANDROID = "http://schemas.android.com/apk/res/android"
        const val APP = "http://schemas.android.com/apk/res-auto"
    }
}
