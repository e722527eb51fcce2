/*
 * Runs MainActivity through MainShell against a local API server and checks the favourites tab for
 * a signed-in user and for a guest. It also walks the full flow from the empty tab through manage,
 * pick, search, rank and the saved screen back to home. Sign-in happens outside the UI in login(),
 * which stores an access token in the shell's data store before the tab is opened; the guest test
 * skips it. Remote data sources on the same backend seed favourites before the UI runs and read
 * them back after it.
 */
package com.zalvara.connect.presentation.core.favorites.main

import android.os.Looper
import android.view.View
import app.favorites.selection.CompetitionFavoritesFragment
import com.zalvara.connect.R
import com.zalvara.connect.data.datasource.favorites.FavoritesRemoteDataSource
import com.zalvara.connect.data.datasource.login.LoginRemoteDataSource
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.favorites.user_fav.UserFavorites
import com.zalvara.connect.domain.models.login.Login
import com.zalvara.connect.domain.request.favorites.EditFavoritesRequest
import com.zalvara.connect.domain.request.favorites.EditFavoritesRequestItem
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.core.favorites.FavoritesResultFragment
import com.zalvara.connect.presentation.core.favorites.manage.ManageFavoritesFragment
import com.zalvara.connect.presentation.core.favorites.most_fav.MostFavFragment
import com.zalvara.connect.presentation.core.favorites.search.SearchFavoritesFragment
import com.zalvara.connect.presentation.core.favorites.selection.SelectFavoritesFragment
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import localapi.MainShell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * 13.1: a signed-in user's favourites tab shows the feed of the favourites stored
 * (personalization/favourites); a guest gets the login sheet. 13.2-13.6: manage, pick, search, rank, saved.
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesTabTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    /**
     * The login result is cast to SuccessState, so a failed sign-in ends the test with a
     * ClassCastException; User and AccessToken must both be non-null, or !! throws.
     */
    private fun login(shell: MainShell) = runBlocking {
        val login = LoginRemoteDataSource(shell.backend.client()).login(LoginRequest("demo@zalvara.test", "Passw0rd!", 1)) as State.SuccessState<*>
        shell.backend.dataStore.saveString(AuthInterceptor.tokenKey, (login.data as Login).User!!.AccessToken!!)
    }

    @Test
    fun favouritesTabShowsTheStoredFavouritesFeed() {
        val shell = MainShell(server)
        login(shell)
        runBlocking {
            // Seeds one favourite so the feed has something to list; the result of this call is
            // not checked.
            FavoritesRemoteDataSource(shell.backend.client()).editFavourites(EditFavoritesRequest(listOf(EditFavoritesRequestItem(1, 0, "comp-apl", "Asia Premier League"))))
        }
        val favourites = shell.tab(R.id.favouriteItem) as FavoritesFragment
        // until yields the Boolean that assertTrue checks, so the feed must have at least one row
        // by the time it returns.
        assertTrue("feed rows", shell.until { favourites.binding!!.list.adapter!!.itemCount > 0 })
    }

    @Test
    fun aGuestGetsTheLoginSheet() {
        val shell = MainShell(server)
        val favourites = shell.tab(R.id.favouriteItem) as FavoritesFragment
        // dialog?.isShowing == true treats a dialog that is not yet created the same as a hidden
        // one.
        assertTrue(shell.until { favourites.loginHelper.dialog?.isShowing == true })
        assertEquals(View.VISIBLE, favourites.binding!!.right.visibility)
    }

    /** From the empty tab: manage, pick a competition, find a team through the search, confirm, save, rank, saved, home. */
    @Test
    fun picksAreSavedRankedAndShownInTheFeed() {
        val shell = MainShell(server)
        login(shell)
        val favourites = shell.tab(R.id.favouriteItem) as FavoritesFragment
        // Waits for the right view to show before clicking the image, which opens the manage
        // screen checked next.
        assertTrue(shell.until { favourites.binding!!.right.visibility == View.VISIBLE })
        favourites.binding!!.image.performClick()
        // The manage screen lists three rows, and the first row's add button leads to the select
        // screen.
        assertTrue(shell.until { (shell.screen as? ManageFavoritesFragment)?.binding?.resultsList?.childCount == 3 })
        (shell.screen as ManageFavoritesFragment).binding!!.resultsList.getChildAt(0).findViewById<View>(R.id.addBtn)!!.performClick()

        assertTrue(shell.until { shell.screen is SelectFavoritesFragment })
        val select = shell.screen as SelectFavoritesFragment
        // This is a lambda, re-run on each call, because the competition list fragment may not be
        // attached yet; it searches only the activity's top-level fragment manager.
        val competitions = { shell.activity.supportFragmentManager.fragments.filterIsInstance<CompetitionFavoritesFragment>().firstOrNull()?.binding?.list }
        assertTrue(shell.until { (competitions()?.childCount ?: 0) > 0 })
        competitions()!!.getChildAt(0).performClick()
        select.binding!!.clSearch.performClick()
        assertTrue(shell.until { shell.screen is SearchFavoritesFragment })
        val search = shell.screen as SearchFavoritesFragment
        search.binding!!.etSearch.setText("lions")
        // The query "lions" has to narrow the results to exactly one row, which is picked before
        // going back.
        assertTrue(shell.until { search.binding!!.rvResults.childCount == 1 })
        search.binding!!.rvResults.getChildAt(0).performClick()
        shell.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(shell.until { shell.screen is SelectFavoritesFragment })
        (shell.screen as SelectFavoritesFragment).binding!!.tvConfirm.performClick()

        // After confirm, the manage screen's search button becoming visible is the sign that the
        // picks have come back to it.
        assertTrue(shell.until { (shell.screen as? ManageFavoritesFragment)?.binding?.searchButton?.visibility == View.VISIBLE })
        (shell.screen as ManageFavoritesFragment).binding!!.searchButton.performClick()
        assertTrue(shell.until { shell.screen is MostFavFragment })
        val rank = shell.screen as MostFavFragment
        // The looper's clock moves on only when told: the screen's first frame, then the saved screen's 1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Two rows are expected, one for each pick made above; the first is tapped before
        // actionButton moves on to the saved screen.
        assertTrue(shell.until { rank.binding!!.rvMostFav.childCount == 2 })
        rank.binding!!.rvMostFav.getChildAt(0).performClick()
        rank.binding!!.actionButton.performClick()
        assertTrue(shell.until { shell.screen is FavoritesResultFragment })
        // 1100 ms is just past the saved screen's 1 s, so the move to home has fired before this
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.homeFragment })

        val stored = runBlocking { FavoritesRemoteDataSource(shell.backend.client()).getUserFavorites() as State.SuccessState<*> }
        // Checks both names and their order in what the backend stored, not only the count.
        assertEquals(listOf("Asia Premier League", "Lions FC"), (stored.data as UserFavorites).FavoriteItems!!.map { it?.Name })
        val feed = shell.tab(R.id.favouriteItem) as FavoritesFragment
        assertTrue(shell.until { feed.binding!!.list.adapter!!.itemCount == 2 })
    }
}
