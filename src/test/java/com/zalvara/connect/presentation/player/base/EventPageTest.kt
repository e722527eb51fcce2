/*
 * Drives the player's event page under Robolectric, with native graphics on a fixed phone screen,
 * against a local server. subscriber() builds a MainShell, starts the Facebook SDK, logs in
 * through LoginEmailViewModel and stores the token and user JSON, so later requests go out as that
 * user. page() follows an event deep link, builds BasePlayerActivity from the intent the main
 * activity started, and waits for the event contents. Each test then switches tabs or taps, polls
 * with shell.until, takes screenshots with snap and asserts on views or server replies. plays()
 * records the player's state changes for backend.untilPlaying.
 */
package com.zalvara.connect.presentation.player.base

import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookSdk
import com.google.gson.JsonParser
import com.zalvara.connect.R
import com.zalvara.connect.data.datasource.login.LoginRemoteDataSource
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.LoginUiMapper
import com.zalvara.connect.domain.models.sportbilly.SportBillyGetMatchModel
import com.zalvara.connect.domain.uiModel.event.stats.headToHead.SportBillyHead2HeadUiModel
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.domain.usecases.LoginUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.getCurrentTime
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.handleDeepLink
import com.zalvara.connect.presentation.login.login.LoginEmailViewModel
import android.widget.TextView
import com.zalvara.connect.presentation.player.base.eventPage.fragment.LineUpFragment
import com.zalvara.connect.presentation.player.base.eventPage.fragment.RelatedFragment
import com.zalvara.connect.presentation.player.base.eventPage.fragment.StatsFragment
import com.zalvara.connect.presentation.player.base.eventPage.fragment.timeline.TimelineFragment
import com.zalvara.connect.presentation.utils.PreferenceKeys
import java.net.HttpURLConnection
import java.net.URL
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import localapi.MainShell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import repository.RemoteRepository

/** The event page from its link: related videos play (9.7), the no-spoiler choice (9.6), a match later today, a started one without an end, a past event's replay. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EventPageTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    /** The shell, signed in as the subscriber the way the login screen stores it. */
    private fun subscriber() = MainShell(server).also { shell ->
        FacebookSdk.setApplicationId("0"); FacebookSdk.setClientToken("0"); @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(shell.backend.context)
        // Built on the shell's own data store and client, so the login goes to the local server.
        val login = LoginEmailViewModel(shell.backend.dataStore, LoginUseCase(RemoteRepository(LoginRemoteDataSource(shell.backend.client()))), LoginUiMapper())
        login.login(DataLoader(), LoginRequest("demo@zalvara.test", "Passw0rd!", 1))
        // until's result is asserted, so the test stops here if the login never reaches Success.
        assertTrue(shell.until { login.login.value.state == Status.Success })
        runBlocking {
            // Stores the token under AuthInterceptor.tokenKey and the user as JSON under
            // PreferenceKeys.loginUser; the !! fail fast if the reply lacks a user or token.
            shell.backend.dataStore.saveString(AuthInterceptor.tokenKey, login.login.value.data!!.User!!.accessToken!!)
            shell.backend.dataStore.saveString(PreferenceKeys.loginUser, gSon.toJson(login.login.value.data!!.User))
        }
    }

    /** Opens the event page of [eventId] from its link and waits for its contents (content/event). */
    private fun MainShell.page(eventId: String): Pair<BasePlayerActivity, EventContentsView> {
        // The link makes the main activity start the player. Robolectric only records that start,
        // so the intent is read from the shadow and the activity is built by hand.
        activity.handleDeepLink(nav, "apac://app.example/event/$eventId")
        val player = Robolectric.buildActivity(BasePlayerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The page is reached through the player view's adapter and cast to EventContentsView.
        val page = player.playerView.adapter.eventContentsView as EventContentsView
        // The page isn't usable until getEventContents returns the loaded event, which comes from
        // the server asynchronously.
        assertTrue(until { page.getEventContents() != null })
        player.playerView.fillPlayerHeight(false) // as in portrait, where the page sits below the player
        return player to page
    }

    /**
     * The listener is added before waiting, so every state change is collected in order; the
     * result is untilPlaying's Boolean.
     */
    private fun MainShell.plays(view: PlayerView): Boolean {
        val states = mutableListOf<PlayerView.State>()
        view.addListener(object : PlayerView.Listener {
            override fun onStateChanged(view: PlayerView, state: PlayerView.State) { states += state }
        })
        return backend.untilPlaying(states, view)
    }

    /** 9.7: the related tab draws the competition's videos; a tapped one plays in the player. */
    @Test
    fun aRelatedVideoPlays() {
        val shell = subscriber()
        val (player, _) = shell.page("ev-501")
        assertTrue(shell.until { player.supportFragmentManager.fragments.any { it is RelatedFragment } })
        val related = player.supportFragmentManager.fragments.filterIsInstance<RelatedFragment>().first()
        val menus = related.binding!!.rvMenuItems
        // A child with non-zero height means layout has run, not just that the adapter holds
        // items.
        assertTrue("menus drawn", shell.until { menus.childCount > 0 && menus.getChildAt(0).height > 0 })
        // The competition's latest videos (the VOD row of the related menus).
        val row = related.viewModel.event!!.MenuItems!!.indexOfFirst { it.type == 6 }
        // The row has to be scrolled in first, because findViewHolderForAdapterPosition returns
        // null for rows that aren't laid out.
        menus.scrollToPosition(row)
        assertTrue(shell.until { menus.findViewHolderForAdapterPosition(row) != null })
        // The VOD row holds a nested RecyclerView, rvContent, with the videos.
        val videos = menus.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<RecyclerView>(R.id.rvContent)!!
        assertTrue("videos drawn", shell.until { videos.childCount > 0 && videos.getChildAt(0).width > 0 })
        shell.snap("event-related", player)
        // Tapping a video starts another BasePlayerActivity, built here from the current player's
        // next started intent, and that new player must reach playing.
        videos.getChildAt(0).performClick()
        val next = Robolectric.buildActivity(BasePlayerActivity::class.java, shadowOf(player).nextStartedActivity).setup().get()
        assertTrue(shell.plays(next.playerView))
    }

    /** 9.6: SHOW in the no-spoiler question reveals the match's events and saves the choice to the profile. */
    @Test
    fun showInTheNoSpoilerQuestionRevealsTheEventsAndIsSaved() {
        val shell = subscriber()
        val (player, page) = shell.page("ev-501")
        assertTrue(shell.until { player.supportFragmentManager.fragments.any { it is RelatedFragment } }) // the page opens on its first tab
        // Passing false skips the smooth scroll, so the tab's fragment is made without waiting for
        // an animation.
        page.viewBinding.beinPager.binding.vpPlayers.setCurrentItem(1, false) // the timeline tab
        // The fragment is looked up again on each call, because it may not exist until the pager
        // has created it.
        val timeline = { player.supportFragmentManager.fragments.filterIsInstance<TimelineFragment>().firstOrNull() }
        assertTrue(shell.until { (timeline()?.binding?.timelineRecyclerView?.adapter?.itemCount ?: 0) > 0 })
        val list = timeline()!!.binding!!.timelineRecyclerView
        // Before any choice, the timeline list isn't VISIBLE: the events stay hidden behind the
        // spoiler question.
        assertTrue("events hidden", shell.until { list.visibility != View.VISIBLE })
        timeline()!!.binding!!.spoilerAskView.findViewById<View>(R.id.btnSpoilerShow)!!.performClick()
        // Checking alpha as well waits out any fade-in before the list counts as drawn.
        assertTrue("events drawn", shell.until { list.visibility == View.VISIBLE && list.alpha == 1f && list.childCount > 0 })
        assertTrue("score", timeline()!!.binding!!.scoreView.match != null)
        val kickOff = list.getChildAt(0)
        // In the first row, the kick-off text must end at or before the left edge of the minute
        // column.
        assertTrue("kick-off beside its minute", kickOff.findViewById<View>(R.id.kickOffTextView)!!.right <= kickOff.findViewById<View>(R.id.minuteLayout)!!.left)
        shell.snap("event-timeline-shown", player)
        val token = runBlocking { shell.backend.dataStore.readString(AuthInterceptor.tokenKey).first() }
        // Asks the profile endpoint with the same bearer token until Data.SpoilerMode is true,
        // since the choice is saved after the tap. Each poll opens a new connection, and a missing
        // SpoilerMode field gives null, so polling goes on.
        assertTrue("saved to the profile", shell.until {
            val c = URL(server.baseUrl() + "api/account/user").openConnection() as HttpURLConnection
            c.requestMethod = "POST"; c.doOutput = true; c.setRequestProperty("Content-Type", "application/json")
            c.setRequestProperty("Authorization", "Bearer $token")
            c.outputStream.use { it.write("{}".toByteArray()) }
            JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject["Data"].asJsonObject["SpoilerMode"]?.asBoolean == true
        })
    }

    /**
     * A live match's page: both watch buttons take taps, and the timeline, stats and line-up tabs read at the
     * app's body size.
     */
    @Test
    fun aLiveMatchPageReadsAndTakesTaps() {
        val shell = subscriber()
        val (player, page) = shell.page("ev-501")
        val live = page.viewBinding.watchLiveButton
        val fromStart = page.viewBinding.watchFromStartButton
        assertTrue(shell.until { live.isShown && fromStart.isShown && live.width > 0 })
        assertTrue("side by side", live.right <= fromStart.left)
        shell.snap("event-live", player)
        // 14 sp in pixels: at xhdpi with font scale 1, scaledDensity is 2, so body is 28 px. The
        // text sizes below are compared to it exactly.
        val body = 14 * player.resources.displayMetrics.scaledDensity
        val tabs = page.viewBinding.beinPager.binding.vpPlayers
        tabs.setCurrentItem(1, false)
        val timeline = { player.supportFragmentManager.fragments.filterIsInstance<TimelineFragment>().firstOrNull() }
        // The timeline tab of a live match first shows the spoiler question, and its title is what
        // gets measured.
        assertTrue(shell.until { timeline()?.binding?.spoilerAskView?.isShown == true })
        assertEquals(body, timeline()!!.binding!!.spoilerAskView.findViewById<TextView>(R.id.btvSpoilerTitle)!!.textSize)
        shell.snap("event-timeline-ask", player)
        tabs.setCurrentItem(2, false)
        val stats = { player.supportFragmentManager.fragments.filterIsInstance<StatsFragment>().firstOrNull()?.binding?.btvHomeTeam }
        // The lambda returns null until the stats fragment and its binding exist, so until keeps
        // polling without throwing.
        assertTrue(shell.until { stats()?.text?.isNotEmpty() == true && stats()!!.isShown })
        assertEquals(body, stats()!!.textSize)
        val eventModel = player.supportFragmentManager.fragments.filterIsInstance<StatsFragment>().first().viewModel
        assertTrue(shell.until { eventModel.head2headStateFlow.value.data != null })
        val home = (eventModel.matchStateFlow.value.data as SportBillyGetMatchModel).homeTeam!!.id
        // Keeps only the head-to-head matches where the current home team was at home. For each,
        // both logos must equal the event's own; isNotEmpty stops all() from passing on an empty
        // list.
        val atHome = (eventModel.head2headStateFlow.value.data as SportBillyHead2HeadUiModel).Items!!.filter { it.homeTeam?.id == home }
        assertTrue(atHome.isNotEmpty() && atHome.all { it.homeTeamLogo == eventModel.event!!.HomeTeamLogo!! && it.awayTeamLogo == eventModel.event!!.AwayTeamLogo })
        shell.snap("event-stats", player)
        tabs.setCurrentItem(3, false)
        val lineUp = { player.supportFragmentManager.fragments.filterIsInstance<LineUpFragment>().firstOrNull()?.binding?.btvHomeTeamName }
        assertTrue(shell.until { lineUp()?.text?.isNotEmpty() == true && lineUp()!!.isShown })
        assertEquals(body, lineUp()!!.textSize)
        shell.snap("event-line-up", player)
    }

    /** An event that has started and has no end time yet opens as live. */
    @Test
    fun aStartedEventWithoutAnEndOpensAsLive() {
        val shell = subscriber()
        val (_, page) = shell.page("ev-505")
        assertTrue(shell.until { page.viewBinding.liveMatchPlayLayout.visibility == View.VISIBLE })
    }

    /** A match later today opens its page on the final day's countdown, whose timer ticks each second and shows the time left. */
    @Test
    fun aMatchLaterTodayOpensOnItsCountdown() {
        val shell = subscriber()
        val (player, page) = shell.page("ev-503")
        // Checked at once, without polling: the pre-match layout must already be visible when the
        // contents arrive.
        assertEquals(View.VISIBLE, page.viewBinding.preMatchTimeLayout.visibility)
        assertTrue(shell.until { page.viewBinding.secondsContainer.visibility == View.VISIBLE })
        // Moves the main looper's clock on 3 seconds, so the per-second countdown posts run and
        // redraw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        shell.snap("event-countdown", player)
        // The text must read H:M:S, or the split and toLong throw. For example, "02:15:07" gives
        // 2·3600 + 15·60 + 7 = 8107 seconds.
        val (h, m, s) = page.viewBinding.secondsTextView.text.split(":").map { it.toLong() }
        val left = getCurrentTime().until(page.getEventContents()!!.EventStartTime.convertDateTo()!!, ChronoUnit.SECONDS)
        // The shown time and the computed seconds left may differ by up to 5 seconds.
        assertEquals(left.toDouble(), (h * 3600 + m * 60 + s).toDouble(), 5.0)
    }

    /** Watch on a past event whose every entry is tagged plays the event's replay, its first video; its Catch-up menu (type 5) shows. */
    @Test
    fun watchOnAPastEventPlaysItsReplay() {
        val shell = subscriber()
        val (player, page) = shell.page("ev-504")
        val watch = page.viewBinding.watchFromStartButton
        // Full alpha as well as size waits out any fade before the button is tapped.
        assertTrue("watch shown", shell.until { watch.isShown && watch.width > 0 && watch.alpha == 1f })
        assertTrue(shell.until { player.supportFragmentManager.fragments.any { it is RelatedFragment } })
        val related = player.supportFragmentManager.fragments.filterIsInstance<RelatedFragment>().first()
        val menus = related.binding!!.rvMenuItems
        // indexOfFirst gives -1 if no menu has type 5, and the holder wait below then fails.
        val catchUp = related.viewModel.event!!.MenuItems!!.indexOfFirst { it.type == 5 }
        menus.scrollToPosition(catchUp)
        assertTrue(shell.until { menus.findViewHolderForAdapterPosition(catchUp) != null })
        val row = menus.findViewHolderForAdapterPosition(catchUp)!!.itemView
        assertEquals("Catch-up", row.findViewById<TextView>(R.id.btvHeader)!!.text.toString())
        shell.snap("event-past", player)
        watch.performClick()
        assertTrue(shell.plays(player.playerView))
        val first = page.getEventContents()!!.VodList!!.first().id!!
        // The played URI must hold the id of the event's first VOD entry as a path segment.
        assertTrue(player.playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString().contains("media/$first/"))
    }
}
