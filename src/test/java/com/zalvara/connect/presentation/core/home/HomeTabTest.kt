package com.zalvara.connect.presentation.core.home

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

/** 5.1: MainActivity opens on the home tab, whose HomeFragment lists the rails the local backend serves (layout/menu). */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun homeTabShowsTheBackendsRails() {
        val backend = SignedInBackend(server)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun rows() = (activity.supportFragmentManager.findFragmentById(R.id.homeContent)
            ?.childFragmentManager?.primaryNavigationFragment as? HomeFragment)?.binding?.recyclerView?.adapter?.itemCount ?: 0
        backend.idleWhile { rows() == 0 }
        assertTrue("home rails shown", rows() > 0)
    }
}
