/*
 * Drives the search tab of the main shell over a local API server. The search helper opens the
 * tab, types a query into the field and submits it with the search editor action, as a keyboard
 * would. The tests then wait for suggestions, result tabs, chips or the no-result block. Result
 * pages are found by menu type among the view model's tab fragments. Clicks on a live item or a
 * chip check that the player or the competition and team page opens.
 */
package com.zalvara.connect.presentation.core.search

import android.view.View
import android.view.inputmethod.EditorInfo
import com.zalvara.connect.R
import com.zalvara.connect.presentation.competition.CompetitionAndTeamFragment
import localapi.LocalApiServer
import localapi.MainShell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** 7.1-7.4: the search tab suggests while typing; submitting lists results in tabs by type, which play; a competition chip opens its page. */
@RunWith(RobolectricTestRunner::class)
class SearchTabTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    /** Types [query] into the focused search field and submits it; returns the search screen. */
    private fun search(shell: MainShell, query: String): SearchFragment {
        // Switches the shell to the search tab and casts its screen.
        val search = shell.tab(R.id.searchFragment) as SearchFragment
        val field = search.binding!!.searchBar.binding.etSearch
        // The field is focused before the text is set, as it would be while a user types.
        field.requestFocus()
        field.setText(query)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return search
    }

    @Test
    fun typingSuggestsAndSubmittingShowsResultTabs() {
        val shell = MainShell(server)
        val search = shell.tab(R.id.searchFragment) as SearchFragment
        val field = search.binding!!.searchBar.binding.etSearch
        // Setting text alone fills the suggestion list; the results wait for the search action
        // below.
        field.setText("league")
        assertTrue("suggestions", shell.until { search.binding!!.rvSearchSuggestion.adapter!!.itemCount > 0 })
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue("result tabs", shell.until { search.binding!!.beinPager.tabList.isNotEmpty() })
        assertTrue("competitions row", search.binding!!.rvCompetitionAndTeam.adapter!!.itemCount > 0)
        // Waits for the first chip to have height so its click lands on a laid-out view.
        assertTrue("chip drawn", shell.until { (search.binding!!.rvCompetitionAndTeam.getChildAt(0)?.height ?: 0) > 0 })
        search.binding!!.rvCompetitionAndTeam.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.frame)!!.performClick()
        assertTrue("competition page", shell.until { shell.nav.currentDestination?.id == R.id.competitionAndTeamFragment })
    }

    /** Each result tab (live now, upcoming, videos, TV guide) lists its items; 7.3: the live one plays; the team chip opens the team. */
    @Test
    fun everyResultTabListsItsItemsAndTheTeamChipOpensTheTeam() {
        val shell = MainShell(server)
        val search = search(shell, "lions")
        val pager = search.binding!!.beinPager
        // The lions query must fill all four result tabs.
        assertTrue(shell.until { pager.tabList.size == 4 })
        for (i in 0 until 4) {
            pager.binding.tabLayout.getTabAt(i)!!.view.performClick()
            assertTrue(pager.tabList[i], shell.until {
                // Tab i maps to menu type 3, 4, 6 or 2, in that order: live now, upcoming, videos
                // and TV guide.
                val page = search.viewModel.tabFragments.firstOrNull { (it as SearchTabsFragment).menuType == listOf(3, 4, 6, 2)[i] } as SearchTabsFragment?
                page?.binding?.homeTipListRv?.adapter?.itemCount ?: 0 > 0
            })
        }
        pager.binding.tabLayout.getTabAt(0)!!.view.performClick()
        // last is used so that, if tabFragments holds several live pages, the newest one is taken.
        val live = { (search.viewModel.tabFragments.last { (it as SearchTabsFragment).menuType == 3 } as SearchTabsFragment).binding?.homeTipListRv?.getChildAt(0) }
        assertTrue(shell.until { live() != null })
        live()!!.performClick()
        // Tapping a live result starts the player activity.
        assertTrue(shadowOf(shell.activity).nextStartedActivity.component!!.className.endsWith("PlayerActivity"))
        search.binding!!.rvCompetitionAndTeam.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.frame)!!.performClick()
        // The chip at position 0 opens the lions team page.
        assertTrue(shell.until { (shell.screen as? CompetitionAndTeamFragment)?.binding?.tvTitle?.text == "LIONS FC" })
    }

    /** 7.1: the field's clear button brings back the recent searches; the list's Clear empties them. */
    @Test
    fun clearingTheQueryShowsTheRecentSearches() {
        val shell = MainShell(server)
        val search = search(shell, "football")
        assertTrue(shell.until { search.binding!!.beinPager.tabList.isNotEmpty() })
        // Clearing the field shows the recent block, which holds the one search just made.
        search.binding!!.ibClear.performClick()
        assertTrue(shell.until { search.binding!!.clRecentSearch.visibility == View.VISIBLE && search.binding!!.rvRecentSearch.childCount == 1 })
        // This cancel view clears the recent searches, which hides the block and empties the
        // stored list.
        search.binding!!.tvCancel.performClick()
        assertTrue(shell.until { search.binding!!.clRecentSearch.visibility == View.GONE })
        assertEquals(0, search.viewModel.recentSearches.value.size)
    }

    /** A query without a result shows the no-result block with the latest videos. */
    @Test
    fun aQueryWithoutResultShowsTheNoResultBlock() {
        val shell = MainShell(server)
        val search = search(shell, "zzzqqq")
        // A query with no results shows the no-result block with catch-up items, and the result
        // pager is hidden.
        assertTrue(shell.until { search.binding!!.llNoContent.visibility == View.VISIBLE && search.binding!!.rvCatchup.adapter!!.itemCount > 0 })
        assertEquals(View.GONE, search.binding!!.beinPager.visibility)
    }
}
