/*
 * Checks the home menu load end to end against a local API server. The view model is built by hand
 * over a signed-in backend's client and data store, and it starts loading with no explicit call.
 * The test idles the backend until the state leaves Loading. It then checks the success state,
 * that the first row is the live row, that every nested item carries the response's request time,
 * that no genre is selected, and that the flow the screen's list reads holds the same rows.
 */
package com.zalvara.connect.presentation.core.home

import app.delegate.RepositoryDelegate
import com.zalvara.connect.data.datasource.home.HomeRemoteDataSource
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.HomeMapper
import com.zalvara.connect.domain.usecases.GetHomeMenuUseCase
import com.zalvara.connect.domain.usecases.subscription.CompletePurchaseUseCase
import app.cache.CacheStore
import localapi.LocalApiServer
import localapi.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.DataSourceRepository

/** The home screen loads its menu through HomeFragmentViewModel → GetHomeMenuUseCase → HomeRemoteDataSource (layout/menu). */
@RunWith(RobolectricTestRunner::class)
class HomeLoadTest {
    /**
     * Each test instance starts its own server, and stop releases it after the test.
     */
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun homeMenuLoadsOnStartAndStampsRequestTime() {
        val backend = SignedInBackend(server)
        val context = backend.context
        val dataStore = backend.dataStore
        // A callable reference, invoked below as client() to get the backend's client.
        val client = backend::client

        val viewModel = HomeFragmentViewModel(
            GetHomeMenuUseCase(RepositoryDelegate(HomeRemoteDataSource(client()))), HomeMapper(),
            CompletePurchaseUseCase(DataSourceRepository()), dataStore, CacheStore(context.cacheDir)
        )
        // Blocks until the first load leaves Loading; without it the asserts would read the
        // initial state.
        backend.idleWhile { viewModel.homeState.value.state == Status.Loading }

        val home = viewModel.homeState.value
        assertEquals(Status.Success, home.state)
        val menu = home.data!!.items!!
        assertEquals("Live now", menu.first().name)
        val stamped = menu.flatMap { it.data?.items.orEmpty() }
        // Every item of every row must share the response's request time; the isNotEmpty guard
        // keeps an empty list from passing all() vacuously.
        assertTrue(stamped.isNotEmpty() && stamped.all { it?.requestTime == home.requestTime })
        assertEquals("", viewModel.currentGenre)
        // The screen's list reads the rows of the last successful response.
        assertEquals(menu, viewModel.homeStateFlow.value)
    }
}
