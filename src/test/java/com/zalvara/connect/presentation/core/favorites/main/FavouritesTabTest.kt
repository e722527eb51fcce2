package com.zalvara.connect.presentation.core.favorites.main

import com.zalvara.connect.R
import com.zalvara.connect.data.datasource.favorites.FavoritesRemoteDataSource
import com.zalvara.connect.data.datasource.login.LoginRemoteDataSource
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.login.Login
import com.zalvara.connect.domain.request.favorites.EditFavoritesRequest
import com.zalvara.connect.domain.request.favorites.EditFavoritesRequestItem
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import localapi.MainShell
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 13.1: a signed-in user's favourites tab shows the feed of the favourites stored (personalization/favourites). */
@RunWith(RobolectricTestRunner::class)
class FavouritesTabTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun favouritesTabShowsTheStoredFavouritesFeed() {
        val shell = MainShell(server)
        runBlocking {
            val client = shell.backend.client()
            val login = LoginRemoteDataSource(client).login(LoginRequest("demo@zalvara.test", "Passw0rd!", 1)) as State.SuccessState<*>
            shell.backend.dataStore.saveString(AuthInterceptor.tokenKey, (login.data as Login).User!!.AccessToken!!)
            FavoritesRemoteDataSource(client).editFavourites(EditFavoritesRequest(listOf(EditFavoritesRequestItem(1, 0, "comp-apl", "Asia Premier League"))))
        }
        val favourites = shell.tab(R.id.favouriteItem) as FavoritesFragment
        assertTrue("feed rows", shell.until { favourites.binding!!.list.adapter!!.itemCount > 0 })
    }
}
