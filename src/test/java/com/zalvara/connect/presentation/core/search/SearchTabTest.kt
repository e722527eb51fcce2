package com.zalvara.connect.presentation.core.search

import android.view.inputmethod.EditorInfo
import com.zalvara.connect.R
import localapi.LocalApiServer
import localapi.MainShell
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 7.1, 7.2, 7.4: the search tab suggests while typing; submitting lists results in tabs by type; a competition chip opens its page. */
@RunWith(RobolectricTestRunner::class)
class SearchTabTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun typingSuggestsAndSubmittingShowsResultTabs() {
        val shell = MainShell(server)
        val search = shell.tab(R.id.searchFragment) as SearchFragment
        val field = search.binding!!.searchBar.binding.etSearch
        field.setText("league")
        assertTrue("suggestions", shell.until { search.binding!!.rvSearchSuggestion.adapter!!.itemCount > 0 })
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue("result tabs", shell.until { search.binding!!.beinPager.tabList.isNotEmpty() })
        assertTrue("competitions row", search.binding!!.rvCompetitionAndTeam.adapter!!.itemCount > 0)
        search.binding!!.rvCompetitionAndTeam.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.frame)!!.performClick()
        assertTrue("competition page", shell.until { shell.nav.currentDestination?.id == R.id.competitionAndTeamFragment })
    }
}
