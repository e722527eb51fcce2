package com.zalvara.connect.presentation.core.home

import com.zalvara.connect.apac.BeinApplication
import com.zalvara.connect.apac.SingletonCImpl
import android.os.Looper
import app.delegate.RepositoryDelegate
import app.network.BaseUrlStore
import app.network.GsonConverterProvider
import app.network.OkHttpClientProvider
import app.network.RetrofitProvider
import com.zalvara.connect.data.datasource.config.ConfigRemoteDataSource
import com.zalvara.connect.data.datasource.content.ContentRemoteDataSource
import com.zalvara.connect.data.datasource.home.HomeRemoteDataSource
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.HomeMapper
import com.zalvara.connect.domain.mappers.RailsCompetitionMapper
import com.zalvara.connect.domain.mappers.RailsMapper
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.request.home.RailsRequestModel
import com.zalvara.connect.domain.request.init.InitRequest
import com.zalvara.connect.domain.usecases.GetCompetitionsUseCase
import com.zalvara.connect.domain.usecases.GetRailsUseCase
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.core.home.rails.RailsViewModel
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
import repository.DataSourceRepository

/** "See all" loads its rail through RailsViewModel → GetRailsUseCase → HomeRemoteDataSource (layout/rails). */
@RunWith(RobolectricTestRunner::class)
class RailsLoadTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun upcomingRailLoadsAndFiltersByItsGenres() {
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
        val content = DataSourceRepository().apply { remoteDataSource = ContentRemoteDataSource(client()) }
        val viewModel = RailsViewModel(
            GetRailsUseCase(RepositoryDelegate(HomeRemoteDataSource(client()))), GetCompetitionsUseCase(content),
            RailsMapper(HomeMapper()), RailsCompetitionMapper(HomeMapper())
        )

        viewModel.getRails(RailsRequestModel(Type = 2))
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.railsState.value.state == Status.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val rails = viewModel.railsState.value
        assertEquals(Status.Success, rails.state)
        val items = rails.data!!.items!!
        assertTrue(items.isNotEmpty())
        val genre = rails.data!!.filter!!.first().genre!!
        val tab = viewModel.filterItemsByGenre(genre, false)!!
        assertEquals(items.filter { it?.genre == genre }, tab)
    }
}
