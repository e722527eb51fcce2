package com.zalvara.connect.presentation.core.home

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import localapi.LocalApiServer
import localapi.MainShell
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** 5.1: MainActivity opens on the home tab, whose rails show their posters (picture and title); a pull reloads home and stops. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeTabTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun homeTabShowsEachRailWithItsPostersAndPullReloads() {
        val shell = MainShell(server)
        val home = shell.screen as HomeFragment
        val list = home.binding!!.recyclerView
        assertTrue("home rails shown", shell.until { (list.adapter?.itemCount ?: 0) > 0 })
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            val posters = { list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<RecyclerView>(R.id.rvContent) }
            val type = home.viewModel.homeStateFlow.value!![position].type
            if (type == 8) continue // the banner row has no posters
            // Each rail lays its first poster out with its picture loaded (from the backend's address) and a title.
            assertTrue("row $position", shell.until {
                val poster = posters()?.getChildAt(0)
                poster != null && poster.width > 0 && descendants(poster).filterIsInstance<ImageView>().any { it.drawable != null && it.width > 0 }
            })
            if (type != 7) assertTrue("title $position", descendants(posters()!!.getChildAt(0)).filterIsInstance<TextView>().any { it.text.isNotBlank() && it.width > 0 })
            shell.snap("17-home-$position")
        }
        list.scrollToPosition(0)
        // Pull the list down past the refresh distance: home loads again, and the spinner stops.
        val before = home.viewModel.homeState.value
        val refresh = home.binding!!.swipeRefresh
        shell.until { !list.canScrollVertically(-1) }
        val t = SystemClock.uptimeMillis()
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200f, 200f, 0))
        for (y in 1..20) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y * 16, MotionEvent.ACTION_MOVE, 200f, 200f + y * 60, 0))
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 200f, 1400f, 0))
        assertTrue("refreshing", refresh.isRefreshing)
        // The spinner's animation runs on the main looper's clock before the refresh listener is told.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Robolectric draws no frames, so the spinner's move into place is ended as its last frame would end it.
        val spinner = (0 until refresh.childCount).map(refresh::getChildAt).first { it !== list }
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        assertTrue("reloaded", shell.until { home.viewModel.homeState.value.let { it !== before && it.state == Status.Success } })
        assertTrue("spinner stops", shell.until { !refresh.isRefreshing })
    }

    /** 5.1: back from the background with no refresh pending, home still reloads itself after a minute. */
    @Test
    fun homeReloadsAfterAMinuteOnceBackFromTheBackground() {
        val shell = MainShell(server)
        val home = shell.screen as HomeFragment
        assertTrue(shell.until { home.viewModel.homeState.value.state == Status.Success })
        with(InstrumentationRegistry.getInstrumentation()) {
            callActivityOnPause(shell.activity); callActivityOnStop(shell.activity)
            callActivityOnRestart(shell.activity); callActivityOnStart(shell.activity); callActivityOnResume(shell.activity)
        }
        // As Android's resume ends: the activity's fragments resume in its onPostResume.
        FragmentActivity::class.java.getDeclaredMethod("onPostResume").apply { isAccessible = true }.invoke(shell.activity)
        val before = home.viewModel.homeState.value
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue("reloaded", shell.until { home.viewModel.homeState.value.let { it !== before && it.state == Status.Success } })
    }

    private fun descendants(view: android.view.View): List<android.view.View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { descendants(g.getChildAt(it)) } } ?: emptyList())
}
