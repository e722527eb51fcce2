/*
 * Loads the upcoming rail through the real view model against a local API server and checks the
 * genre tab filter against it. The view model's use cases are wired by hand: rails come through
 * the home data source, and competitions through a repository whose remote source is the content
 * data source. After getRails, the test idles the backend until the state leaves Loading. It then
 * filters by the first filter entry's genre and expects exactly the loaded items of that genre.
 */
package com.zalvara.connect.presentation.core.home

import app.delegate.RepositoryDelegate
import com.zalvara.connect.data.datasource.content.ContentRemoteDataSource
import com.zalvara.connect.data.datasource.home.HomeRemoteDataSource
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.HomeMapper
import com.zalvara.connect.domain.mappers.RailsCompetitionMapper
import com.zalvara.connect.domain.mappers.RailsMapper
import com.zalvara.connect.domain.request.home.RailsRequestModel
import com.zalvara.connect.domain.usecases.GetCompetitionsUseCase
import com.zalvara.connect.domain.usecases.GetRailsUseCase
import com.zalvara.connect.presentation.core.home.rails.RailsViewModel
import localapi.LocalApiServer
import localapi.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.DataSourceRepository

/** "See all" loads its rail through RailsViewModel → GetRailsUseCase → HomeRemoteDataSource (layout/rails). */
@RunWith(RobolectricTestRunner::class)
class RailsLoadTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun upcomingRailLoadsAndFiltersByItsGenres() {
        val backend = SignedInBackend(server)
        val client = backend::client
        val content = DataSourceRepository().apply { remoteDataSource = ContentRemoteDataSource(client()) }
        val viewModel = RailsViewModel(
            GetRailsUseCase(RepositoryDelegate(HomeRemoteDataSource(client()))), GetCompetitionsUseCase(content),
            RailsMapper(HomeMapper()), RailsCompetitionMapper(HomeMapper())
        )

        // Type 4 is the upcoming rail, the same number the home rows use for it.
        viewModel.getRails(RailsRequestModel(Type = 4))
        backend.idleWhile { viewModel.railsState.value.state == Status.Loading }

        val rails = viewModel.railsState.value
        assertEquals(Status.Success, rails.state)
        val items = rails.data!!.items!!
        assertTrue(items.isNotEmpty())
        // The genre comes from the first filter the response carries, so the tab is one the server
        // offered.
        val genre = rails.data!!.filter!!.first().genre!!
        val tab = viewModel.filterItemsByGenre(genre, false)!!
        // Order is kept: the tab lists the matching items in their loaded order.
        assertEquals(items.filter { it?.genre == genre }, tab)
    }
}
