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

/** 7.1, 7.2: the search tab suggests while typing (layout/search-suggestions); submitting lists results in tabs by type (layout/search). */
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
    }
}
