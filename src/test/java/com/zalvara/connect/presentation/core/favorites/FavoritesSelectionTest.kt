/*
 * Builds FavoritesViewModel by hand against a local API server, asks it for the favourite
 * selection of one genre, and checks the loaded items and their selection flags. Every data source
 * gets its client from the signed-in backend. The five favourites use cases share one repository,
 * while content uses its own. The test waits for the load to leave Loading before it reads the
 * state or filters by type.
 */
package com.zalvara.connect.presentation.core.favorites

import app.delegate.DelegatingAdapter
import com.zalvara.connect.data.datasource.broadcast.BroadcastRemoteDataSource
import com.zalvara.connect.data.datasource.content.ContentRemoteDataSource
import com.zalvara.connect.data.datasource.favorites.FavoritesRemoteDataSource
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.CatchUpsMapper
import com.zalvara.connect.domain.mappers.ChannelsMapper
import com.zalvara.connect.domain.mappers.FavMenuMapper
import com.zalvara.connect.domain.mappers.FavSelectionMapper
import com.zalvara.connect.domain.mappers.FavoritesGenreMapper
import com.zalvara.connect.domain.mappers.HomeMapper
import com.zalvara.connect.domain.mappers.UserFavoritesMapper
import com.zalvara.connect.domain.request.favorites.FavSelectionRequest
import com.zalvara.connect.domain.usecases.BroadcastUseCase
import com.zalvara.connect.domain.usecases.ContentUseCase
import com.zalvara.connect.domain.usecases.EditFavoritesUseCase
import com.zalvara.connect.domain.usecases.GetFavMenuUseCase
import com.zalvara.connect.domain.usecases.GetFavoritesGenreUseCase
import com.zalvara.connect.domain.usecases.GetFavoritesSelectionUseCase
import com.zalvara.connect.domain.usecases.GetUserFavoritesUseCase
import localapi.LocalApiServer
import localapi.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.DataSourceRepository

/** Picking favourites of a genre (13.3): FavoritesViewModel → GetFavoritesSelectionUseCase (personalization/favourite-selection). */
@RunWith(RobolectricTestRunner::class)
class FavoritesSelectionTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun genreSelectionLoadsAndMarksThePickedItems() {
        val backend = SignedInBackend(server)
        val dataStore = backend.dataStore
        // This is a function reference, not a client: each client() call evaluates backend.client
        // again when a data source is built.
        val client = backend::client
        val favorites = DataSourceRepository().apply { remoteDataSource = FavoritesRemoteDataSource(client()) }
        // The arguments are positional, so their order has to follow the constructor's parameter
        // list.
        val viewModel = FavoritesViewModel(
            dataStore, BroadcastUseCase(DelegatingAdapter(BroadcastRemoteDataSource(client()) as Any)), ChannelsMapper(),
            ContentUseCase(DataSourceRepository().apply { remoteDataSource = ContentRemoteDataSource(client()) }), CatchUpsMapper(),
            GetFavoritesGenreUseCase(favorites), GetUserFavoritesUseCase(favorites), GetFavoritesSelectionUseCase(favorites),
            EditFavoritesUseCase(favorites), GetFavMenuUseCase(favorites), FavoritesGenreMapper(), UserFavoritesMapper(),
            FavSelectionMapper(), FavMenuMapper(HomeMapper())
        )

        viewModel.getFavoritesSelection(FavSelectionRequest("football"))
        // The wait ends on any state other than Loading, so an error state also ends it and then
        // fails the Success check below.
        backend.idleWhile { viewModel.favoritesSelectionState.value.state == Status.Loading }

        assertEquals(Status.Success, viewModel.favoritesSelectionState.value.state)
        val competitions = viewModel.getFavoritesByType("competition")
        // isTeam == false rejects null as well as true, and the genre match ignores case, so
        // "Football" would pass.
        assertTrue(competitions.isNotEmpty() && competitions.all { it.genre.equals("football", true) && it.isTeam == false })
        // This holds trivially when no team items come back.
        assertTrue(viewModel.getFavoritesByType("team").all { it.isTeam == true })

        viewModel.updateSelected(listOf(competitions.first()))
        // Expects only the first competition to be selected and the order to be kept: with three
        // competitions the list is true, false, false.
        assertEquals(listOf(true) + List(competitions.size - 1) { false },
            viewModel.getFavoritesByType("competition").map { it.isSelected })
    }
}
