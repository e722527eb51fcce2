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
import com.zalvara.connect.data.datasource.home.HomeRemoteDataSource
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.HomeMapper
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.request.init.InitRequest
import com.zalvara.connect.domain.usecases.GetHomeMenuUseCase
import com.zalvara.connect.domain.usecases.subscription.CompletePurchaseUseCase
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
import repository.DataSourceRepository

/** The home screen loads its menu through HomeFragmentViewModel → GetHomeMenuUseCase → HomeRemoteDataSource (layout/menu). */
@RunWith(RobolectricTestRunner::class)
class HomeLoadTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun homeMenuLoadsOnStartAndStampsRequestTime() {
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

        val viewModel = HomeFragmentViewModel(
            GetHomeMenuUseCase(RepositoryDelegate(HomeRemoteDataSource(client()))), HomeMapper(),
            CompletePurchaseUseCase(DataSourceRepository()), dataStore, CacheStore(context.cacheDir)
        )
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.homeState.value.state == Status.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val home = viewModel.homeState.value
        assertEquals(Status.Success, home.state)
        val menu = home.data!!.items!!
        assertEquals("Live now", menu.first().name)
        val stamped = menu.flatMap { it.data?.items.orEmpty() }
        assertTrue(stamped.isNotEmpty() && stamped.all { it?.requestTime == home.requestTime })
        assertEquals("", viewModel.currentGenre)
        // The screen's list reads the rows of the last successful response.
        assertEquals(menu, viewModel.homeStateFlow.value)
    }
}
