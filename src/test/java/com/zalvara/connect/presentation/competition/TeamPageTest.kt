/*
 * Opens the competition screen in two ways: directly for a team through the nav directions, and
 * from a competition chip in search results. Every wait goes through MainShell's until. The
 * fragments of the tab pages are found by class among the activity's fragments, and RecyclerViews
 * are found by the recursive findViewsWithClass. The second test goes from the competition page to
 * a team and back, then to the related tab's live event. The back press must restore the
 * competition page.
 */
package com.zalvara.connect.presentation.competition

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.R
import com.zalvara.connect.presentation.competition.subFragments.CompetitionAndTeamRelatedFragment
import com.zalvara.connect.presentation.competition.subFragments.CompetitionAndTeamTvGuideFragment
import com.zalvara.connect.presentation.competition.subFragments.TeamsFragment
import com.zalvara.connect.presentation.core.search.SearchFragment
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/**
 * 6.2: the competition screen opened for a team (content/team) shows the team and its two tabs.
 * 6.1, 6.3-6.5: a competition chip of the search opens the page, whose tabs (related rails, TV guide,
 * teams) each fill, a guide row showing its channel's logo; a team of the grid opens its page, and
 * the related tab's live event plays.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TeamPageTest {
    /**
     * One local server per test instance, stopped after each test.
     */
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun teamPageShowsTheTeam() {
        val shell = MainShell(server)
        // openFrom TEAM with a team id asks for the team variant, which the next check expects to
        // have two tabs.
        shell.nav.navigate(HomeDirections.actionToCompetitionAndTeam(openFrom = CompetitionAndTeamFragmentOpenFrom.TEAM, teamId = "team-lions"))
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.competitionAndTeamFragment })
        val page = shell.screen as CompetitionAndTeamFragment
        assertTrue("tabs", shell.until { page.binding!!.beinPager.tabList.size == 2 })
        // The title is the backend's team name in capitals.
        assertEquals("LIONS FC", page.binding!!.tvTitle.text.toString())
    }

    @Test
    fun competitionPageFillsItsTabs() {
        val shell = MainShell(server)
        // tab switches to the search tab and returns its fragment.
        val search = shell.tab(R.id.searchFragment) as SearchFragment
        search.binding!!.searchBar.binding.etSearch.setText("premier")
        // The IME search action sends the typed query.
        search.binding!!.searchBar.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(shell.until { search.binding!!.rvCompetitionAndTeam.childCount > 0 })
        search.binding!!.rvCompetitionAndTeam.getChildAt(0).findViewById<View>(R.id.frame)!!.performClick()
        // The competition variant has three tabs, against two for a team.
        assertTrue(shell.until { (shell.screen as? CompetitionAndTeamFragment)?.binding?.beinPager?.tabList?.size == 3 })
        val pager = (shell.screen as CompetitionAndTeamFragment).binding!!.beinPager
        // The pager must have a height before the tab pages can lay out their lists.
        assertTrue("pager laid out", shell.until { pager.height > 0 })
        // Gives the page class for each tab index, in tab order.
        val pageTypes = listOf(CompetitionAndTeamRelatedFragment::class.java, CompetitionAndTeamTvGuideFragment::class.java, TeamsFragment::class.java)
        for (i in 0 until 3) {
            // Selecting the tab by clicking its view, as a user would.
            pager.binding.tabLayout.getTabAt(i)!!.view.performClick()
            // The tab's title is the failure message. The page passes once any RecyclerView in it
            // has items and a non-zero height.
            assertTrue(pager.tabList[i], shell.until {
                val page = shell.activity.supportFragmentManager.fragments.firstOrNull { it.javaClass == pageTypes[i] }
                page?.view?.findViewsWithClass(RecyclerView::class.java)?.any { (it.adapter?.itemCount ?: 0) > 0 && it.height > 0 } == true
            })
            // A guide row keeps its channel's logo (the backend's channel logos are amber); the play or
            // reminder icon goes on its action button.
            if (i == 1) assertTrue("channel logo", shell.until {
                // first throws if the guide page is missing; the earlier check for the same index
                // makes sure it exists.
                val logo = shell.activity.supportFragmentManager.fragments.first { it.javaClass == pageTypes[i] }
                    .view?.findViewById<ImageView>(R.id.ivChannelLogo)?.drawable as? BitmapDrawable
                // The colour at the centre pixel shows that the channel logo bitmap, and not
                // another drawable, is in the image view.
                logo?.bitmap?.run { getPixel(width / 2, height / 2) } == 0xFFE0B020.toInt()
            })
        }
        // The teams grid is the first RecyclerView in any TeamsFragment that already has children,
        // or null.
        val grid = { shell.activity.supportFragmentManager.fragments.filterIsInstance<TeamsFragment>().mapNotNull { it.view }
            .flatMap { it.findViewsWithClass(RecyclerView::class.java) }.firstOrNull { it.childCount > 0 } }
        assertTrue(shell.until { grid() != null })
        // Clicking the first team should open that team's page.
        grid()!!.getChildAt(0).performClick()
        assertTrue(shell.until { (shell.screen as? CompetitionAndTeamFragment)?.binding?.tvTitle?.text == "LIONS FC" })
        // Going back should return to the competition page, which the title shows.
        shell.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(shell.until { (shell.screen as? CompetitionAndTeamFragment)?.binding?.tvTitle?.text == "ASIA PREMIER LEAGUE" })
        // lastOrNull picks the newest related page, since the earlier competition page may have
        // left one behind.
        val related = { shell.activity.supportFragmentManager.fragments.filterIsInstance<CompetitionAndTeamRelatedFragment>().lastOrNull()?.view }
        (shell.screen as CompetitionAndTeamFragment).binding!!.beinPager.binding.tabLayout.getTabAt(0)!!.view.performClick()
        // Finds the live event's title TextView by its exact text.
        val live = { related()?.findViewsWithClass(TextView::class.java)?.firstOrNull { it.text == "Lions FC vs Harbour United" } }
        assertTrue(shell.until { live() != null })
        // The text view itself may not be clickable, so the clicked view is the nearest ancestor
        // that has a click listener. first throws if none has one.
        generateSequence<View>(live()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // Playing the event starts an activity whose class name ends with PlayerActivity.
        assertTrue(shadowOf(shell.activity).nextStartedActivity.component!!.className.endsWith("PlayerActivity"))
    }

    /**
     * Walks the view tree depth first. A view of the requested class is returned on its own,
     * without searching its children.
     */
    private fun <T : View> View.findViewsWithClass(type: Class<T>): List<T> =
        if (type.isInstance(this)) listOf(type.cast(this)!!)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).findViewsWithClass(type) } }.orEmpty()
}
