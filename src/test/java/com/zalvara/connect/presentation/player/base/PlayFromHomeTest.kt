/*
 * Drives flows that start on the main activity and end in BasePlayerActivity, against a local
 * server per test. The first test finds the home rail that holds ev-501, taps it, checks the event
 * page's title and four tabs, then signs in by a direct HTTP login and watches live. The other two
 * open channel deep links on a SignedInBackend and check either the stream URL and on-air title or
 * the subscribe sheet. Where playback is checked, a PlayerView listener records state changes
 * before the wait, and the backend helpers drive the looper until the wanted condition holds.
 */
package com.zalvara.connect.presentation.player.base

import android.os.Looper
import com.facebook.FacebookSdk
import com.google.gson.JsonParser
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.fragment.app.Fragment
import app.home.viewholders.HomeSectionViewHolder
import com.zalvara.connect.presentation.player.base.eventPage.fragment.LineUpFragment
import com.zalvara.connect.presentation.player.base.eventPage.fragment.RelatedFragment
import com.zalvara.connect.presentation.player.base.eventPage.fragment.StatsFragment
import com.zalvara.connect.presentation.player.base.eventPage.fragment.timeline.TimelineFragment
import com.zalvara.connect.R
import com.zalvara.connect.luigiPlayer.player.PlayerView
import androidx.navigation.fragment.NavHostFragment
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.handleDeepLink
import com.zalvara.connect.presentation.player.base.options.PlayerSubscribeView
import com.zalvara.connect.presentation.core.home.HomeFragment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import localapi.LocalApiServer
import localapi.MainShell
import localapi.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** 9.2 and 9.5: a poster on the home tab opens the player on its event page (content/event, with its tabs); "watch live" plays the stream play/play hands out. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayFromHomeTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun posterOpensTheEventPageAndPlaysItsStream() {
        val shell = MainShell(server)
        val backend = shell.backend
        // The sign-in SDK starts from its own manifest provider on a device; the player's dialog helper holds its login manager.
        FacebookSdk.setApplicationId("0"); FacebookSdk.setClientToken("0"); @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(backend.context)
        val main = shell.activity
        // Returns the primary fragment of the homeContent nav host when it is a HomeFragment, else
        // null, so the waits can poll it.
        fun home() = main.supportFragmentManager.findFragmentById(R.id.homeContent)?.childFragmentManager?.primaryNavigationFragment as? HomeFragment
        // idleWhile keeps the backend running while the condition holds, here until the home list
        // has items.
        backend.idleWhile { (home()?.binding?.recyclerView?.adapter?.itemCount ?: 0) == 0 }
        val list = home()!!.binding!!.recyclerView!!
        // Scans positions from the top, scrolling each into view and draining the looper so its
        // holder binds. It takes the itemAdapter of the first HomeSectionViewHolder, and
        // firstNotNullOf throws if no position gives one.
        val rail = (0 until list.adapter!!.itemCount).firstNotNullOf {
            list.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idle()
            (list.findViewHolderForAdapterPosition(it) as? HomeSectionViewHolder)?.itemAdapter
        }
        // Calls the rail's click callback directly with the ev-501 item instead of tapping a view;
        // first throws if the rail lacks it.
        rail.onItemClick!!(rail.currentList.first { it.eventId == "ev-501" })

        val intent = shadowOf(main).nextStartedActivity
        val player = Robolectric.buildActivity(BasePlayerActivity::class.java, intent).setup().get()
        val page = player.playerView.adapter.eventContentsView as EventContentsView
        backend.idleWhile { page.getEventContents() == null }
        assertEquals("LIONS FC VS HARBOUR UNITED", page.viewBinding.titleTextView!!.text.toString())
        // The pager must offer four tabs, one for each fragment that rows checks below.
        assertEquals(4, page.viewBinding.beinPager.tabList.size)
        // Each tab draws its rows: related menus, the match's incidents (a guest's stay behind the
        // no-spoiler question), its stats and the home line-up.
        player.playerView.fillPlayerHeight(false) // as in portrait, where the page sits below the player
        // Switches to a tab, waits until some fragment gives a row with non-zero height, takes a
        // screenshot, then asserts. The row lambda returns null for fragments of other kinds.
        fun rows(tab: Int, row: (Fragment) -> View?) {
            page.viewBinding.beinPager.binding.vpPlayers.setCurrentItem(tab, false)
            fun drawn() = player.supportFragmentManager.fragments.any { f -> (row(f)?.height ?: 0) > 0 }
            backend.idleWhile { !drawn() }
            shell.snap("event-tab-$tab", player)
            assertTrue("tab $tab", drawn())
        }
        rows(0) { (it as? RelatedFragment)?.binding?.rvMenuItems?.getChildAt(0) }
        // The spoiler question counts only after the timeline adapter has items, so an empty
        // timeline doesn't pass.
        rows(1) { (it as? TimelineFragment)?.binding?.takeIf { b -> (b.timelineRecyclerView.adapter?.itemCount ?: 0) > 0 }?.spoilerAskView }
        rows(2) { (it as? StatsFragment)?.binding?.bOverViews?.findViewById<RecyclerView>(R.id.rvOverView)?.getChildAt(0) }
        rows(3) { (it as? LineUpFragment)?.binding?.rvLineUp?.getChildAt(0) }

        // The match is paid (a guest gets MWMSG0014): sign in as the subscribed demo account, then watch live.
        val login = URL(server.baseUrl() + "api/account/login").openConnection() as HttpURLConnection
        login.requestMethod = "POST"; login.doOutput = true; login.setRequestProperty("Content-Type", "application/json")
        login.outputStream.use { it.write("""{"Username":"demo@zalvara.test","Password":"Passw0rd!","LoginType":1}""".toByteArray()) }
        val token = JsonParser.parseString(login.inputStream.reader().readText()).asJsonObject["Data"].asJsonObject["User"].asJsonObject["AccessToken"].asString
        // Stored under AuthInterceptor.tokenKey before the tap, so the play request that follows
        // is made after the token is in the store.
        runBlocking { backend.dataStore.saveString(AuthInterceptor.tokenKey, token) }
        // The listener goes on before the tap, so the first state changes aren't missed.
        val states = mutableListOf<PlayerView.State>()
        player.playerView.addListener(object : PlayerView.Listener {
            override fun onStateChanged(view: PlayerView, state: PlayerView.State) { states += state }
        })
        page.viewBinding.watchLiveButton.performClick()
        backend.untilPlaying(states)
        // untilPlaying's result is ignored here; this assertion checks for Playing and prints the
        // whole sequence if it is missing.
        assertTrue(states.toString(), PlayerView.State.Playing in states)
        val uri = player.playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        // The stream for 101 must come from the local server's media path; startsWith allows
        // anything after it.
        assertTrue(uri, uri.startsWith(server.baseUrl() + "media/101/index.m3u8"))
        // The player's title is in mixed case, while the page title above is in upper case.
        assertEquals("Lions FC vs Harbour United", player.playerView.title)
    }

    /** 9.1: the /channel/{id} link (DeepLinkHandler) opens the player on the channel, which plays the stream play/play hands out. */
    @Test
    fun channelLinkPlaysTheChannel() {
        // Only a signed-in backend is used here, not a MainShell, and MainActivity is built
        // straight from Robolectric.
        val backend = SignedInBackend(server)
        FacebookSdk.setApplicationId("0"); FacebookSdk.setClientToken("0"); @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(backend.context)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The deep link needs the nav controller of the homeContent NavHostFragment.
        main.handleDeepLink((main.supportFragmentManager.findFragmentById(R.id.homeContent) as NavHostFragment).navController, "apac://app.example/channel/103")
        val player = Robolectric.buildActivity(BasePlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val states = mutableListOf<PlayerView.State>()
        player.playerView.addListener(object : PlayerView.Listener {
            override fun onStateChanged(view: PlayerView, state: PlayerView.State) { states += state }
        })
        // untilPlaying's result is asserted here, with the recorded states as the message.
        assertTrue(states.toString(), backend.untilPlaying(states, player.playerView))
        val uri = player.playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        assertTrue(uri, uri.startsWith(server.baseUrl() + "media/103/index.m3u8"))
        // The title is the programme on air on the channel (broadcast/channels).
        val channels = URL(server.baseUrl() + "api/broadcast/channels").openConnection() as HttpURLConnection
        channels.requestMethod = "POST"; channels.doOutput = true; channels.setRequestProperty("Content-Type", "application/json")
        channels.setRequestProperty("Authorization", "Bearer " + runBlocking { backend.dataStore.readString(AuthInterceptor.tokenKey).first() })
        channels.outputStream.use { it.write("{}".toByteArray()) }
        // Takes channel 103 from the channel list and its first programme flagged IsLive; either
        // first throws if nothing matches.
        val onAir = JsonParser.parseString(channels.inputStream.reader().readText()).asJsonObject["Data"].asJsonObject["Items"].asJsonArray
            .map { it.asJsonObject }.first { it["Id"].asString == "103" }["Program"].asJsonArray.map { it.asJsonObject }.first { it["IsLive"].asBoolean }
        assertEquals(onAir["Name"].asString, player.playerView.title)
    }

    /** 9.10 branch: a guest on a paid channel gets MWMSG0014 from play/play; the player shows the subscribe sheet with its text, no stream. */
    @Test
    fun guestOnAPaidChannelIsAskedToSubscribe() {
        val backend = SignedInBackend(server)
        FacebookSdk.setApplicationId("0"); FacebookSdk.setClientToken("0"); @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(backend.context)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.handleDeepLink((main.supportFragmentManager.findFragmentById(R.id.homeContent) as NavHostFragment).navController, "apac://app.example/channel/101")
        val player = Robolectric.buildActivity(BasePlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Walks the view tree depth first and returns the first PlayerSubscribeView, or null if
        // there is none.
        fun sheet(v: android.view.View): PlayerSubscribeView? = v as? PlayerSubscribeView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { sheet(g.getChildAt(it)) } }
        backend.idleWhile { sheet(player.playerView) == null }
        assertEquals("Subscribe to watch", sheet(player.playerView)!!.binding.title.text.toString())
        // No current media item means no stream was loaded for the guest.
        assertEquals(null, player.playerView.player?.currentMediaItem)
    }
}
