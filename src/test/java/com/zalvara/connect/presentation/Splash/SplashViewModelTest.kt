/*
 * Runs SplashViewModel's app config call against the local backend, with the view model built by
 * hand. The base URL is written into the app's own data store, and that store is handed to both
 * the API client and the view model. getAppConfig starts the request; the test then pumps the main
 * looper until uiState leaves Loading. Success must bring a non-empty access token and country
 * list.
 */
package com.zalvara.connect.presentation.Splash

import com.zalvara.connect.apac.BeinApplication
import com.zalvara.connect.apac.SingletonCImpl
import android.os.Looper
import app.delegate.RepositoryDelegate
import app.network.BaseUrlStore
import app.network.GsonConverterProvider
import app.network.OkHttpClientProvider
import app.network.RetrofitProvider
import com.zalvara.connect.data.datasource.config.ConfigRemoteDataSource
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.InitMapper
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.general.user.User
import com.zalvara.connect.domain.repository.IUserRepository
import com.zalvara.connect.domain.request.init.InitRequest
import com.zalvara.connect.domain.usecases.ConfigUseCase
import com.zalvara.connect.domain.usecases.GetCurrentUserUseCase
import com.zalvara.connect.frameworks.network.remote.ApiClient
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

/** Cold start (jobs.md 1.1): SplashViewModel → ConfigUseCase → config/init on the local backend. */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun configInitGivesATokenAndTheCountries() {
        val context = RuntimeEnvironment.getApplication()
        val dataStore = ((context as BeinApplication).generatedComponent() as SingletonCImpl).dataStoreRepository()
        // The local server's URL is saved in the same data store the ApiClient below receives.
        runBlocking { dataStore.saveString(ApiClient.baseUrlKey, server.baseUrl()) }
        val delegate = RepositoryDelegate(ConfigRemoteDataSource(ApiClient(BaseUrlStore("https://mobileservice.apac.example/"),
            OkHttpClientProvider(context, dataStore), RetrofitProvider(), GsonConverterProvider(), dataStore, DisasterModeHandler(), context)))
        // A stub user repository; its IdleState result is never used, because this flow does not
        // ask for the current user.
        val viewModel = SplashViewModel(ConfigUseCase(delegate), InitMapper(), GetCurrentUserUseCase(object : IUserRepository {
            override suspend fun getCurrentUser(): State<User?> = State.IdleState  // not called here
        }), dataStore)

        viewModel.getAppConfig(InitRequest("1", "1.0", "", "robolectric", "device-1", "test", 4, "35", "EN"))
        // Up to 200 turns with a 25 ms sleep each, about 5 s of waiting while the state is
        // Loading.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // return@repeat only ends the current turn, not the loop. Once the state leaves
            // Loading, the remaining turns just idle without sleeping.
            if (viewModel.uiState.value.state != Status.Loading) return@repeat
            Thread.sleep(25)
        }
        val state = viewModel.uiState.value
        // If the loop ran out while still Loading, this assertion fails.
        assertEquals(Status.Success, state.state)
        assertTrue(state.data?.AccessToken.orEmpty().isNotEmpty())
        assertTrue(state.data?.AvailableCountries.orEmpty().isNotEmpty())
    }
}
