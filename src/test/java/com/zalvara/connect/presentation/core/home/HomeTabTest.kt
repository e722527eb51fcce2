package com.zalvara.connect.presentation.core.home

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.R
import com.zalvara.connect.apac.BeinApplication
import com.zalvara.connect.apac.SingletonCImpl
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.presentation.MainActivity
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** 5.1: MainActivity opens on the home tab, whose HomeFragment lists the rails the local backend serves (layout/menu). */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun homeTabShowsTheBackendsRails() {
        val app = RuntimeEnvironment.getApplication() as BeinApplication
        runBlocking { (app.generatedComponent() as SingletonCImpl).dataStoreRepository().saveString(ApiClient.baseUrlKey, server.baseUrl()) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var rows = 0
        val end = System.currentTimeMillis() + 20_000
        while (rows == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            val home = activity.supportFragmentManager.findFragmentById(R.id.homeContent)
                ?.childFragmentManager?.primaryNavigationFragment as? HomeFragment
            rows = home?.binding?.recyclerView?.adapter?.itemCount ?: 0
        }
        assertTrue("home rails shown", rows > 0)
    }
}
