package com.zalvara.connect.presentation.competition

import com.zalvara.connect.R
import com.zalvara.connect.presentation.utils.enums.CompetitionAndTeamFragmentOpenFrom
import directions.HomeDirections
import localapi.LocalApiServer
import localapi.MainShell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 6.2: the competition screen opened for a team (content/team) shows the team and its two tabs. */
@RunWith(RobolectricTestRunner::class)
class TeamPageTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun teamPageShowsTheTeam() {
        val shell = MainShell(server)
        shell.nav.navigate(HomeDirections.actionToCompetitionAndTeam(openFrom = CompetitionAndTeamFragmentOpenFrom.TEAM, teamId = "team-lions"))
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.competitionAndTeamFragment })
        val page = shell.screen as CompetitionAndTeamFragment
        assertTrue("tabs", shell.until { page.binding!!.beinPager.tabList.size == 2 })
        assertEquals("LIONS FC", page.binding!!.tvTitle.text.toString())
    }
}
