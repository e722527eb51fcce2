/*
 * Loads one day of the TV guide from a local API server through the full chain: view model, use
 * case, repository and remote data source. It builds that chain by hand with a signed-in client,
 * starts the request and then idles the backend until the result state leaves Loading. Each test
 * gets its own server, started with the test instance and stopped afterwards.
 */
package com.zalvara.connect.presentation.core.tv_guide

import com.zalvara.connect.data.datasource.tv_guide.TvGuideRemoteDataSource
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.HomeMapper
import com.zalvara.connect.domain.mappers.TvGuideMapper
import com.zalvara.connect.domain.request.tv_guide.TvGuidesRequest
import com.zalvara.connect.domain.usecases.TvGuideUseCase
import app.cache.CacheStore
import localapi.LocalApiServer
import localapi.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.RemoteRepository
import java.time.LocalDateTime

/** The TV guide loads a day of programmes per channel through TvGuideViewModel → TvGuideUseCase → TvGuideRemoteDataSource (broadcast/tvguides). */
@RunWith(RobolectricTestRunner::class)
class TvGuideLoadTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own server.
     */
    private val server = LocalApiServer.start()

    /**
     * Stops the server after each test so ports and threads do not build up across tests.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun guideLoadsChannelsWithTheirProgrammes() {
        // SignedInBackend supplies the context, data store and an authorised client that point at
        // this server.
        val backend = SignedInBackend(server)
        val context = backend.context
        val dataStore = backend.dataStore
        // A function reference, so a client is built only when client() is called in the chain
        // below.
        val client = backend::client

        // The cache store writes to the context's cache directory, so a cached guide can come from
        // an earlier run in the same sandbox.
        val viewModel = TvGuideViewModel(
            TvGuideUseCase(RemoteRepository(TvGuideRemoteDataSource(client()))), TvGuideMapper(HomeMapper()),
            CacheStore(context.cacheDir), dataStore
        )
        // Zeroing seconds and nanos makes LocalDateTime.toString print only hours and minutes, for
        // example "2030-01-01T10:00".
        val now = LocalDateTime.now().withSecond(0).withNano(0)
        // The window runs from 14 hours back to 10 hours ahead, 24 hours in all; getTvGuides
        // returns the state holder that the load updates.
        val guide = viewModel.getTvGuides(TvGuidesRequest(now.minusHours(14).toString(), now.plusHours(10).toString()))
        // Runs the backend's pending work until the state is no longer Loading.
        backend.idleWhile { guide.value.state == Status.Loading }

        // An Error state fails here before data is read.
        assertEquals(Status.Success, guide.value.state)
        val channels = guide.value.data!!
        assertTrue(channels.isNotEmpty())
        // Every entry must carry its channel, but only one needs programmes, since some channels
        // may air nothing in the window.
        assertTrue(channels.all { it.channel != null } && channels.any { !it.epgList.isNullOrEmpty() })
    }
}
