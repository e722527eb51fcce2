/*
 * Checks the main shell's start state and its action bar against the local server. The first test
 * writes the server's base URL into the app's own data store before it builds MainActivity. It
 * then idles the main looper and reads the nav destination, the bottom bar and the toolbar. The
 * second test walks the tabs through MainShell and compares each one's up arrow and title with the
 * nav destination.
 */
package com.zalvara.connect.presentation

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.zalvara.connect.R
import com.zalvara.connect.apac.BeinApplication
import com.zalvara.connect.apac.SingletonCImpl
import com.zalvara.connect.frameworks.network.remote.ApiClient
import androidx.appcompat.app.ActionBar
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import localapi.MainShell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** jobs.md 1.7: the main shell starts on the home tab, with its toolbar and bottom bar. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun startsOnTheHomeTab() {
        val app = RuntimeEnvironment.getApplication() as BeinApplication
        val store = (app.generatedComponent() as SingletonCImpl).dataStoreRepository()
        // Saved before the activity is built, so the app's first requests already go to the local
        // server.
        runBlocking { store.saveString(ApiClient.baseUrlKey, server.baseUrl()) }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs pending main-thread work, such as the nav graph's first destination, before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.homeContent) as NavHostFragment
        // The start destination and the selected bottom item must agree on the home tab.
        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
        assertEquals(R.id.homeFragment, activity.binding.bottomNav.selectedItemId)
        assertEquals(View.VISIBLE, activity.binding.toolbar.visibility)
    }

    /** 1.7: each tab is a top-level destination (no up arrow, its own title); a screen below one has the up arrow. */
    @Test
    fun tabsShowTheirTitleAndNoUpArrow() {
        val shell = MainShell(server)
        val bar = shell.activity.supportActionBar!!
        // Home comes last, so the loop also checks a return to it from another tab.
        for (tab in listOf(R.id.tvGuideFragment, R.id.searchFragment, R.id.accountFragment, R.id.homeFragment)) {
            shell.tab(tab)
            // Masking with DISPLAY_HOME_AS_UP leaves 0 when the up arrow is off.
            assertEquals(0, bar.displayOptions and ActionBar.DISPLAY_HOME_AS_UP)
            // The title must equal the current destination's label.
            assertEquals(shell.nav.currentDestination!!.label, bar.title)
        }
        shell.nav.navigate(R.id.action_to_menu_list)
        // A screen pushed below a tab turns the up flag on.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, bar.displayOptions and ActionBar.DISPLAY_HOME_AS_UP)
    }
}
