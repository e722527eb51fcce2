/*
 * Inflates the real nav graph with a navigator provider built by hand over a bare activity. It
 * then checks that the start destination is home, that home's see-all action leads to the rails
 * destination, and that the rails arguments default to the live-now menu opened from home.
 */
package com.zalvara.connect.presentation.core.home

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.zalvara.connect.R
import com.zalvara.connect.presentation.utils.enums.MenuTypeEnum
import com.zalvara.connect.presentation.utils.enums.RailsFragmentOpenFrom
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The main graph starts at home, and "see all" opens the rails screen with its defaults. */
@RunWith(RobolectricTestRunner::class)
class NavGraphTest {
    @Test
    fun graphStartsAtHomeAndRailsHasDefaults() {
        // setup() runs the activity through to resumed, so its fragment manager can back the
        // fragment navigators.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val provider = NavigatorProvider()
        // The graph, fragment and dialog navigators are all registered before inflation, because
        // the inflater needs a navigator for each node type it meets.
        provider.addNavigator(NavGraphNavigator(provider))
        provider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
        provider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        val graph: NavGraph = NavInflater(activity, provider).inflate(R.xml.nav_graph)

        // findStartDestination follows nested start destinations down to a leaf node.
        val home = graph.findStartDestination()
        assertEquals(R.id.homeFragment, home.id)
        val action = home.getAction(R.id.action_to_menu_list)!!
        val rails = graph.findNode(action.destinationId)!!
        assertEquals(R.id.railsFragment, rails.id)
        assertEquals(MenuTypeEnum.LIVE_NOW, rails.arguments["menuType"]!!.defaultValue)
        assertEquals(RailsFragmentOpenFrom.HOME, rails.arguments["openFrom"]!!.defaultValue)
    }
}
