/*
 * Builds BasePlayerViewModel by hand over the remote data sources of a signed-in backend's client,
 * then requests CDN data for channel 103. It waits until cdnState settles in a success, error or
 * exception state. The success data, a CdnUi, feeds LiveTvVideoData, whose URL must start at the
 * local server and end with the ticket.
 */
package com.zalvara.connect.presentation.player.base

import app.cache.CacheStore
import app.delegate.DelegatingAdapter
import app.delegate.RepositoryDelegate
import com.zalvara.connect.data.datasource.broadcast.BroadcastRemoteDataSource
import com.zalvara.connect.data.datasource.content.ContentRemoteDataSource
import com.zalvara.connect.data.datasource.event.EventRemoteDataSource
import com.zalvara.connect.data.datasource.play.PlayRemoteDataSource
import com.zalvara.connect.data.datasource.tv_guide.TvGuideRemoteDataSource
import com.zalvara.connect.domain.mappers.*
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.request.player.CdnRequest
import com.zalvara.connect.domain.uiModel.player.CdnUi
import com.zalvara.connect.domain.usecases.*
import com.zalvara.connect.presentation.player.liveTv.LiveTvVideoData
import localapi.LocalApiServer
import localapi.SignedInBackend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.RemoteRepository

/** Playing a channel starts with play/play: the player's view model gets the stream path and ticket, and the channel's video data plays them. */
@RunWith(RobolectricTestRunner::class)
class PlayerCdnTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun channelGetsItsSignedStream() {
        val backend = SignedInBackend(server)
        val context = backend.context
        val dataStore = backend.dataStore
        // A function reference, so each data source below calls client() on its own.
        val client = backend::client
        val viewModel = BasePlayerViewModel(
            CacheStore(context.cacheDir), dataStore, PlayerUseCase(DelegatingAdapter(PlayRemoteDataSource(client()) as Any)),
            BroadcastUseCase(DelegatingAdapter(BroadcastRemoteDataSource(client()) as Any)),
            TvGuideUseCase(RemoteRepository(TvGuideRemoteDataSource(client()))), GetEventUseCase(RepositoryDelegate(EventRemoteDataSource(client()))),
            GetContentDataUseCase(DelegatingAdapter(ContentRemoteDataSource(client()) as Any)), CdnMapper(), MuxMapper(), ChannelsMapper(),
            TvGuideMapper(HomeMapper()), MultiPlayMapper(), EventMapper(HomeMapper()), ContentDataMapper()
        )
        viewModel.requestCdnData(CdnRequest("103", null, null, null, "WIFI"))
        // Waits for any final state, so an error ends the wait at once; the cast below then throws
        // if the state isn't a success.
        backend.idleWhile { viewModel.cdnState.value !is State.SuccessState && viewModel.cdnState.value !is State.ErrorState &&
            viewModel.cdnState.value !is State.ExceptionState }

        val cdn = (viewModel.cdnState.value as State.SuccessState<*>).data as CdnUi
        // LiveTvVideoData builds its URL from the path and the ticket set here.
        val data = LiveTvVideoData().apply { cdnTicket = cdn.cdnTicket; setBaseUrl(cdn.path!!) }
        assertTrue(data.url!!.startsWith(server.baseUrl()) && data.url!!.endsWith(cdn.cdnTicket!!))
    }
}
