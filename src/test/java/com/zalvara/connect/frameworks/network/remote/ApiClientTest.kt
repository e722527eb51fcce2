package com.zalvara.connect.frameworks.network.remote

import com.zalvara.connect.apac.BeinApplication
import com.zalvara.connect.apac.SingletonCImpl
import app.network.BaseUrlStore
import app.network.GsonConverterProvider
import app.network.OkHttpClientProvider
import app.network.RetrofitProvider
import app.delegate.RepositoryDelegate
import com.zalvara.connect.data.datasource.config.ConfigRemoteDataSource
import com.zalvara.connect.data.datasource.sportbilly.SportBillyRemoteDataSource
import com.zalvara.connect.domain.models.base.AuthenticationException
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.disaster.data.DisasterCDNModel
import com.zalvara.connect.domain.request.disaster.DisasterRequest
import com.zalvara.connect.domain.request.init.InitRequest
import com.zalvara.connect.domain.request.sportbilly.GetMatchRequestModel
import com.zalvara.connect.domain.usecases.sportbilly.GetMatchUseCase
import com.zalvara.connect.domain.usecases.ConfigUseCase
import com.zalvara.connect.domain.usecases.GetDisasterUseCase
import disaster.DisasterModeHandler
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.RemoteRepository

/** The config use cases, built as the DI graph builds them, over AppComponent.createRemoteClient's ApiClient. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun storedBaseUrlTokenAndErrorMapping() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val dataStore = ((context as BeinApplication).generatedComponent() as SingletonCImpl).dataStoreRepository()
        // A new ApiClient per data source, as AppComponent.createRemoteClient builds it.
        val client = { defaultUrl: String ->
            ApiClient(BaseUrlStore(defaultUrl), OkHttpClientProvider(context, dataStore),
                RetrofitProvider(), GsonConverterProvider(), dataStore, DisasterModeHandler(), context)
        }
        val initRequest = InitRequest("1", "1.0", "", "robolectric", "device-1", "test", 4, "35", "EN")
        // Nothing stored yet: the default URL is used.
        assertTrue(ConfigUseCase(RepositoryDelegate(ConfigRemoteDataSource(client(server.baseUrl()))))(initRequest) is State.SuccessState)

        // As the About screen's server choice does; the stored URL then wins over the default.
        dataStore.saveString(ApiClient.baseUrlKey, server.baseUrl())
        val default = "https://mobileservice.apac.example/"
        val disaster = { GetDisasterUseCase(RepositoryDelegate(ConfigRemoteDataSource(client(default)))) }
        val init = ConfigUseCase(RepositoryDelegate(ConfigRemoteDataSource(client(default))))(initRequest)
        val token = (init as State.SuccessState).data.AccessToken!!
        assertTrue(token.isNotEmpty())

        // Without a token, a token endpoint's 401 maps to AuthenticationException.
        val denied = GetMatchUseCase(RemoteRepository(SportBillyRemoteDataSource(client(default))))(GetMatchRequestModel(90001))
        assertTrue((denied as State.ExceptionState).exception is AuthenticationException)

        dataStore.saveString(AuthInterceptor.tokenKey, token)
        val urls = (disaster().getDisaster(DisasterRequest("SG")) as State.SuccessState).data.Urls!!
        assertEquals(2, urls.size)
        assertTrue(urls[0].startsWith(server.baseUrl()))
        // The disaster screen reads its channel list with a plain GET of the "cdnLink" URL.
        val cdn = getJsonFromUrl(urls.first { "cdnLink" in it }, DisasterCDNModel::class.java) as DisasterCDNModel
        assertTrue(cdn.isNotEmpty() && cdn[0].CdnLink!!.startsWith(server.baseUrl()))

        // The stats proxy is a GET (api/sportbilly/match/{id}) with the same envelope.
        val match = GetMatchUseCase(RemoteRepository(SportBillyRemoteDataSource(client(default))))(GetMatchRequestModel(90001))
        assertEquals(90001, (match as State.SuccessState).data?.id)

        // A reply flagged DisasterMode wins over its data: IdleState, and the disaster screen opens;
        // the disaster screens' own endpoint answers them with the flag instead.
        server.setDisasterMode(true)
        assertEquals(State.IdleState, ConfigUseCase(RepositoryDelegate(ConfigRemoteDataSource(client(default))))(initRequest))
        assertEquals(DisasterModeHandler.DISASTER_ACTIVITY, shadowOf(context).nextStartedActivity.component?.className)
        assertEquals(true, (disaster().getDisaster(DisasterRequest("SG")) as State.SuccessState).isDisaster)
        assertNull(shadowOf(context).nextStartedActivity)
    }
}
