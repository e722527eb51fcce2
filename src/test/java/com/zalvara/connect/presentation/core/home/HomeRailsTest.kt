package com.zalvara.connect.presentation.core.home

import app.callbacks3.HomeFragmentCallbacks
import com.zalvara.connect.R
import com.zalvara.connect.presentation.competition.CompetitionAndTeamFragment
import com.zalvara.connect.presentation.core.home.rails.RailsFragment
import localapi.LocalApiServer
import localapi.MainShell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the home tab: "see all" opens the rail, whose item plays (5.2, 5.5); the competitions grid opens a competition page (5.4, 6.1). */
@RunWith(RobolectricTestRunner::class)
class HomeRailsTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    private fun MainShell.rails(): RailsFragment {
        until { nav.currentDestination?.id == R.id.railsFragment }
        val rails = screen as RailsFragment
        assertTrue("rail rows", until { rails.binding!!.railsRecycler.adapter!!.itemCount > 0 })
        return rails
    }

    @Test
    fun seeAllShowsTheRailAndItsItemPlays() {
        val shell = MainShell(server)
        val home = shell.screen as HomeFragment
        shell.until { !home.viewModel.homeStateFlow.value.isNullOrEmpty() }
        HomeFragmentCallbacks(home, 7)(home.viewModel.homeStateFlow.value!!.first())
        val rails = shell.rails()
        rails.binding!!.railsRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(shadowOf(shell.activity).nextStartedActivity.component!!.className.endsWith("PlayerActivity"))
    }

    @Test
    fun competitionsGridOpensTheCompetitionPage() {
        val shell = MainShell(server)
        HomeFragmentCallbacks(shell.screen as HomeFragment, 1)(true)
        shell.rails().binding!!.railsRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.competitionAndTeamFragment })
        val page = shell.screen as CompetitionAndTeamFragment
        assertTrue("tabs", shell.until { page.binding!!.beinPager.tabList.size == 3 })
        assertEquals("ASIA PREMIER LEAGUE", page.binding!!.tvTitle.text.toString())
    }
}
