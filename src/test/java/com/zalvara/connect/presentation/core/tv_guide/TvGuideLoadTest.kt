package com.zalvara.connect.presentation.core.tv_guide

import com.zalvara.connect.apac.BeinApplication
import com.zalvara.connect.apac.SingletonCImpl
import android.os.Looper
import app.network.BaseUrlStore
import app.network.GsonConverterProvider
import app.network.OkHttpClientProvider
import app.network.RetrofitProvider
import com.zalvara.connect.data.datasource.config.ConfigRemoteDataSource
import com.zalvara.connect.data.datasource.tv_guide.TvGuideRemoteDataSource
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.HomeMapper
import com.zalvara.connect.domain.mappers.TvGuideMapper
import com.zalvara.connect.domain.request.tv_guide.TvGuidesRequest
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.request.init.InitRequest
import com.zalvara.connect.domain.usecases.TvGuideUseCase
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import app.cache.CacheStore
import disaster.DisasterModeHandler
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.RemoteRepository
import java.time.LocalDateTime

/** The TV guide loads a day of programmes per channel through TvGuideViewModel → TvGuideUseCase → TvGuideRemoteDataSource (broadcast/tvguides). */
@RunWith(RobolectricTestRunner::class)
class TvGuideLoadTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun guideLoadsChannelsWithTheirProgrammes() {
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

        val viewModel = TvGuideViewModel(
            TvGuideUseCase(RemoteRepository(TvGuideRemoteDataSource(client()))), TvGuideMapper(HomeMapper()),
            CacheStore(context.cacheDir), dataStore
        )
        val now = LocalDateTime.now().withSecond(0).withNano(0)
        val guide = viewModel.getTvGuides(TvGuidesRequest(now.minusHours(14).toString(), now.plusHours(10).toString()))
        val deadline = System.currentTimeMillis() + 20_000
        while (guide.value.state == Status.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(Status.Success, guide.value.state)
        val channels = guide.value.data!!
        assertTrue(channels.isNotEmpty())
        assertTrue(channels.all { it.channel != null } && channels.any { !it.epgList.isNullOrEmpty() })
    }
}
