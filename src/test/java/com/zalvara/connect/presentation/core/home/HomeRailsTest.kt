/*
 * Drives the main shell over a local API server through the home tab's rails by real clicks:
 * see-all headers, genre tabs and the keyword field, the competitions row, poster taps that start
 * the player, the banner button and the reminder bell. The private helpers wait for layout before
 * touching views. home waits for rails, row scrolls to the row of a given type and waits for its
 * first poster, poster scrolls within a row, and rails waits for the rails destination and its
 * rows. playerStarted checks and unpacks the next started activity. Row types map to menus as the
 * first test pairs them; 7 is the competitions row and 8 the banner.
 */
package com.zalvara.connect.presentation.core.home

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.R
import com.zalvara.connect.domain.models.rails.UpcomingLiveUiModel
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.presentation.competition.CompetitionAndTeamFragment
import com.zalvara.connect.presentation.core.home.rails.RailsFragment
import com.zalvara.connect.presentation.player.liveTv.LiveTvVideoData
import com.zalvara.connect.presentation.player.match.MatchVideoData
import com.zalvara.connect.presentation.utils.enums.MenuTypeEnum
import localapi.LocalApiServer
import localapi.MainShell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlarmManager

/** Jobs 5.2-5.7 from the home tab, by taps on its rails: see all, filter, competitions, play, banner, reminders. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeRailsTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    /**
     * Waits through until for the home list to have items before returning; the cast fails if the
     * shell's current screen is not home.
     */
    private fun MainShell.home(): HomeFragment {
        val home = screen as HomeFragment
        assertTrue("rails", until { (home.binding?.recyclerView?.adapter?.itemCount ?: 0) > 0 })
        return home
    }

    /** Scrolls home to its row of [type] and returns the row's view once its posters are laid out. */
    private fun MainShell.row(type: Int): View {
        val list = home().binding!!.recyclerView
        // The position is taken from the same flow the home list is built from, so it matches the
        // adapter position of the row with that type.
        val position = home().viewModel.homeStateFlow.value!!.indexOfFirst { it.type == type }
        list.scrollToPosition(position)
        assertTrue("row $type", until {
            val row = list.findViewHolderForAdapterPosition(position)?.itemView
            // The row must be bound and its first poster must have width; if the row has no poster
            // list or no child yet, the elvis default of 1 passes, so a row without posters does
            // not stall the wait.
            row != null && (row.findViewById<RecyclerView>(R.id.rvContent)?.getChildAt(0)?.width ?: 1) > 0
        })
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.poster(index: Int): View {
        val posters = findViewById<RecyclerView>(R.id.rvContent)!!
        posters.scrollToPosition(index)
        // Idles the main looper so the scroll lays the poster out before its view holder is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        return posters.findViewHolderForAdapterPosition(index)!!.itemView
    }

    private fun MainShell.rails(): RailsFragment {
        assertTrue(until { nav.currentDestination?.id == R.id.railsFragment })
        val rails = screen as RailsFragment
        assertTrue("rail rows", until { (rails.binding?.railsRecycler?.adapter?.itemCount ?: 0) > 0 })
        return rails
    }

    /**
     * Asserts that the next started activity is the player and returns its videoData extra;
     * nextStartedActivity takes the intent off the queue, so each call sees the next start.
     */
    private fun MainShell.playerStarted(): Any? =
        shadowOf(activity).nextStartedActivity.also { assertTrue(it.component!!.className.endsWith("PlayerActivity")) }
            .getSerializableExtra("videoData")

    @Test
    fun seeAllOpensEachRailWithItsOwnItems() {
        val shell = MainShell(server)
        // Pairs each home row type with the menu type its see-all must open on the rails screen.
        for ((type, menu) in listOf(3 to MenuTypeEnum.LIVE_NOW, 4 to MenuTypeEnum.UPCOMING_LIVE, 2 to MenuTypeEnum.ON_AIR,
            6 to MenuTypeEnum.CATALOG, 5 to MenuTypeEnum.RECENTLY_LIVE)) {
            // The row's ids on home are read before the click, so they can be compared with what
            // the rails screen loads.
            val rowItems = shell.home().viewModel.homeStateFlow.value!!.first { it.type == type }.data!!.items!!.map { it.id }
            shell.row(type).findViewById<View>(R.id.ctTopContent)!!.performClick()
            val rails = shell.rails()
            assertEquals(menu, rails.args.menuType)
            val shown = rails.viewModel.railsState.value.data!!.items!!.map { it?.id }
            // The rails screen must hold the same items, in the same order, as the home row.
            assertEquals("rail $menu", rowItems, shown)
            if (menu == MenuTypeEnum.UPCOMING_LIVE) {
                val days = rails.railsUpcomingAdapter.currentList.map { it as UpcomingLiveUiModel }
                // Upcoming items are grouped into day sections, and flattening the sections must
                // give back the rail's item order.
                assertEquals(shown, days.flatMap { day -> day.items!!.map { it.id } })
                val header = rails.binding!!.railsRecycler.getChildAt(0).findViewById<TextView>(R.id.btvHeader)!!.text.toString()
                // The first header is either a relative day or a day number, a comma and a
                // three-letter upper-case month, such as 20, DEC.
                assertTrue(header, header in setOf("Today", "Tomorrow") || Regex("\\d+, [A-Z]{3}").matches(header))
            }
            // Waits for a laid-out row so the snapshot shows content.
            shell.until { rails.binding!!.railsRecycler.getChildAt(0)?.width ?: 0 > 0 }
            shell.snap("17-rails-$menu")
            if (menu == MenuTypeEnum.ON_AIR) {
                // 5.5 from a rail: a channel plays live TV
                rails.binding!!.railsRecycler.getChildAt(0).performClick()
                // Clicking the first channel row starts live TV with the first shown item's id as
                // its channel.
                assertEquals(shown[0], (shell.playerStarted() as LiveTvVideoData).channelId)
            }
            // Back must return to home before the next menu type is tried, because the loop starts
            // each pass from the home rows.
            rails.binding!!.topBar.findViewById<View>(R.id.ivBackButton)!!.performClick()
            assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.homeFragment })
        }
    }

    @Test
    fun genreTabAndKeywordFilterTheRail() {
        val shell = MainShell(server)
        shell.row(6).findViewById<View>(R.id.ctTopContent)!!.performClick()
        val rails = shell.rails()
        val tabs = rails.binding!!.filterTabs
        // Tab text is matched ignoring case, and first throws if there is no tennis tab.
        val tennis = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text.toString().equals("tennis", true) }
        tennis.view.performClick()
        // all is also true on an empty list, so the exact content is asserted on the next line.
        shell.until { rails.latestVideosHorizontalAdapter.currentList.all { (it as CategoryUiItem).genre == "tennis" } }
        assertEquals(listOf("vod-9004"), rails.latestVideosHorizontalAdapter.currentList.map { (it as CategoryUiItem).id })
        rails.binding!!.searchBar.findViewById<EditText>(R.id.etSearch)!!.setText("lions")
        // A keyword that matches no tennis item empties the list, because the genre tab still
        // applies alongside the keyword.
        assertTrue(shell.until { rails.latestVideosHorizontalAdapter.currentList.isEmpty() })
        shell.snap("17-rails-filtered")
    }

    @Test
    fun competitionsRowOpensACompetitionAndTheGrid() {
        val shell = MainShell(server)
        // The first poster of the competitions row opens that competition's page.
        shell.row(7).poster(0).performClick()
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.competitionAndTeamFragment })
        val page = shell.screen as CompetitionAndTeamFragment
        assertTrue(shell.until { page.binding?.tvTitle?.text?.toString() == "ASIA PREMIER LEAGUE" })
        // System back returns to home.
        shell.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.homeFragment })

        val row = shell.row(7)
        // The last cell of the competitions row opens the competition grid on the rails screen
        // instead of a single competition.
        row.poster(row.findViewById<RecyclerView>(R.id.rvContent)!!.adapter!!.itemCount - 1).performClick()
        val grid = shell.rails()
        assertEquals(MenuTypeEnum.COMPETITION, grid.args.menuType)
        shell.snap("17-rails-competitions")
        // Grid position 1 opens a different competition from the one the first poster opened.
        grid.binding!!.railsRecycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.competitionAndTeamFragment })
        assertTrue(shell.until { (shell.screen as CompetitionAndTeamFragment).binding?.tvTitle?.text?.toString() == "EURO CHAMPIONS CUP" })
    }

    @Test
    fun postersPlayWhatTheirKindSays() {
        val shell = MainShell(server)
        // Each row kind starts the player with its own data type: the live and upcoming rows with
        // a match source, the channel row with a channel id, and the recent row with match data.
        shell.row(3).poster(0).performClick()
        assertEquals("ev-501", (shell.playerStarted() as MatchVideoData).source)
        shell.row(4).poster(0).performClick()
        assertEquals("ev-503", (shell.playerStarted() as MatchVideoData).source)
        shell.row(2).poster(0).performClick()
        assertEquals("101", (shell.playerStarted() as LiveTvVideoData).channelId)
        shell.row(5).poster(0).performClick()
        assertTrue(shell.playerStarted() is MatchVideoData)
    }

    @Test
    fun bannerOpensItsLink() {
        val shell = MainShell(server)
        // The banner's button navigates to the account destination.
        shell.row(8).findViewById<View>(R.id.clBannerButton)!!.performClick()
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.accountFragment })
    }

    @Test
    fun bellSetsAndTickCancelsTheReminder() {
        val shell = MainShell(server)
        // The user has allowed notifications and exact alarms.
        shadowOf(shell.backend.context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val alarms = shadowOf(shell.activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val channel = shell.row(2).poster(0)
        shell.snap("17-home-reminder")
        // Tapping the bell schedules exactly one alarm and swaps the bell for the tick icon.
        channel.findViewById<View>(R.id.ivReminder)!!.performClick()
        assertTrue("alarm set", shell.until { alarms.scheduledAlarms.size == 1 })
        // The row and the poster are looked up anew inside each wait instead of being reused.
        assertTrue(shell.until { shell.row(2).poster(0).findViewById<View>(R.id.ivReminderTick)!!.visibility == View.VISIBLE })
        shell.snap("17-home-reminder-set")
        // Tapping the tick cancels the alarm, shows the bell again and leaves no reminder in the
        // view model.
        shell.row(2).poster(0).findViewById<View>(R.id.ivReminderTick)!!.performClick()
        assertTrue("alarm removed", shell.until { alarms.scheduledAlarms.isEmpty() })
        assertTrue(shell.until { shell.row(2).poster(0).findViewById<View>(R.id.ivReminder)!!.visibility == View.VISIBLE })
        assertFalse(shell.home().viewModel.reminders.value.any())
    }
}
