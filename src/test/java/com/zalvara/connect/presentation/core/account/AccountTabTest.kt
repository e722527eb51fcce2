/*
 * Drives MainActivity under Robolectric against a local API server: the test switches the bottom
 * bar to the account destination, then reads the navigation host's primary fragment until it is
 * AccountFragment with a non-empty list.
 */
package com.zalvara.connect.presentation.core.account

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.zalvara.connect.R
import com.zalvara.connect.presentation.MainActivity
import localapi.LocalApiServer
import localapi.SignedInBackend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** jobs.md 4.1: the Account tab of MainActivity's bottom bar opens AccountFragment, which shows account/account's menu. */
@RunWith(RobolectricTestRunner::class)
class AccountTabTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own server, and stop()
     * shuts it down afterwards.
     */
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun accountTabShowsTheSettingsMenu() {
        val backend = SignedInBackend(server)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.bottomNav.selectedItemId = R.id.accountFragment
        val host = activity.supportFragmentManager.findFragmentById(R.id.homeContent) as NavHostFragment
        fun screen(): Fragment? = host.childFragmentManager.primaryNavigationFragment
        // Both helpers re-read the host on every call; rows() yields 0 while the screen is another
        // fragment or its binding or adapter is still null.
        fun rows() = (screen() as? AccountFragment)?.binding?.rvAccount?.adapter?.itemCount ?: 0
        backend.idleWhile { rows() == 0 }
        assertTrue("account screen: ${screen()}", screen() is AccountFragment)
        assertTrue("account menu shown", rows() > 0)
    }
}
