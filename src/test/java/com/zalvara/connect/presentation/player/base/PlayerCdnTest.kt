package com.zalvara.connect.presentation.player.base

import com.zalvara.connect.apac.BeinApplication
import com.zalvara.connect.apac.SingletonCImpl
import android.os.Looper
import app.cache.CacheStore
import app.delegate.DelegatingAdapter
import app.delegate.RepositoryDelegate
import app.network.BaseUrlStore
import app.network.GsonConverterProvider
import app.network.OkHttpClientProvider
import app.network.RetrofitProvider
import com.zalvara.connect.data.datasource.broadcast.BroadcastRemoteDataSource
import com.zalvara.connect.data.datasource.config.ConfigRemoteDataSource
import com.zalvara.connect.data.datasource.content.ContentRemoteDataSource
import com.zalvara.connect.data.datasource.event.EventRemoteDataSource
import com.zalvara.connect.data.datasource.play.PlayRemoteDataSource
import com.zalvara.connect.data.datasource.tv_guide.TvGuideRemoteDataSource
import com.zalvara.connect.domain.mappers.*
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.request.init.InitRequest
import com.zalvara.connect.domain.request.player.CdnRequest
import com.zalvara.connect.domain.uiModel.player.CdnUi
import com.zalvara.connect.domain.usecases.*
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.player.liveTv.LiveTvVideoData
import disaster.DisasterModeHandler
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.RemoteRepository

/** Playing a channel starts with play/play: the player's view model gets the stream path and ticket, and the channel's video data plays them. */
@RunWith(RobolectricTestRunner::class)
class PlayerCdnTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun channelGetsItsSignedStream() {
        val context = RuntimeEnvironment.getApplication()
        val dataStore = ((context as BeinApplication).generatedComponent() as SingletonCImpl).dataStoreRepository()
        val client = {
            ApiClient(BaseUrlStore("https://mobileservice.apac.example/"), OkHttpClientProvider(context, dataStore),
                RetrofitProvider(), GsonConverterProvider(), dataStore, DisasterModeHandler(), context)
        }
        runBlocking {
            dataStore.saveString(ApiClient.baseUrlKey, server.baseUrl())
            val init = ConfigRemoteDataSource(client()).getAppConfig(InitRequest("1", "1.0", "", "robolectric", "device-1", "test", 4, "35", "EN"))
            dataStore.saveString(AuthInterceptor.tokenKey, (init as State.SuccessState).data.AccessToken!!)
        }
        val viewModel = BasePlayerViewModel(
            CacheStore(context.cacheDir), dataStore, PlayerUseCase(DelegatingAdapter(PlayRemoteDataSource(client()) as Any)),
            BroadcastUseCase(DelegatingAdapter(BroadcastRemoteDataSource(client()) as Any)),
            TvGuideUseCase(RemoteRepository(TvGuideRemoteDataSource(client()))), GetEventUseCase(RepositoryDelegate(EventRemoteDataSource(client()))),
            GetContentDataUseCase(DelegatingAdapter(ContentRemoteDataSource(client()) as Any)), CdnMapper(), MuxMapper(), ChannelsMapper(),
            TvGuideMapper(HomeMapper()), MultiPlayMapper(), EventMapper(HomeMapper()), ContentDataMapper()
        )
        viewModel.requestCdnData(CdnRequest("101", null, null, null, "WIFI"))
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.cdnState.value !is State.SuccessState && viewModel.cdnState.value !is State.ErrorState &&
            viewModel.cdnState.value !is State.ExceptionState && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val cdn = (viewModel.cdnState.value as State.SuccessState<*>).data as CdnUi
        val data = LiveTvVideoData().apply { cdnTicket = cdn.cdnTicket; setBaseUrl(cdn.path!!) }
        assertTrue(data.url!!.startsWith(server.baseUrl()) && data.url!!.endsWith(cdn.cdnTicket!!))
    }
}
