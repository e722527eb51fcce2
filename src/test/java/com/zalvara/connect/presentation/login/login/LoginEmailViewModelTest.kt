package com.zalvara.connect.presentation.login.login

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.network.BaseUrlStore
import app.network.GsonConverterProvider
import app.network.OkHttpClientProvider
import app.network.RetrofitProvider
import com.zalvara.connect.data.datasource.login.LoginRemoteDataSource
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.LoginUiMapper
import com.zalvara.connect.domain.models.login.Login
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.domain.usecases.LoginUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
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
import storage.DataStoreFileProducer

/** Email login (jobs.md 2.2): LoginEmailViewModel → LoginUseCase → account/login on the local backend. */
@RunWith(RobolectricTestRunner::class)
class LoginEmailViewModelTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    private val context = RuntimeEnvironment.getApplication()
    private val dataStore = DataStoreRepositoryImpl(PreferenceDataStoreFactory.create(produceFile = DataStoreFileProducer(context, 1)))
    private val client by lazy {
        // As the About screen's server choice does.
        runBlocking { dataStore.saveString(ApiClient.baseUrlKey, server.baseUrl()) }
        ApiClient(BaseUrlStore("https://mobileservice.apac.example/"), OkHttpClientProvider(context, dataStore),
            RetrofitProvider(), GsonConverterProvider(), dataStore, DisasterModeHandler(), context)
    }

    private fun viewModel() =
        LoginEmailViewModel(dataStore, LoginUseCase(RemoteRepository(LoginRemoteDataSource(client))), LoginUiMapper())

    private fun LoginEmailViewModel.await(request: LoginRequest): Status {
        login(DataLoader<Login>(), request)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (login.value.state != Status.Loading) return login.value.state
            Thread.sleep(25)
        }
        return login.value.state
    }

    @Test
    fun emailAndPasswordLogInAndAWrongPasswordIsRefused() {
        val vm = viewModel()
        assertEquals(Status.Success, vm.await(LoginRequest("demo@zalvara.test", "Passw0rd!", 1)))
        val user = vm.login.value.data!!.User!!
        assertEquals("demo@zalvara.test", user.email)
        assertTrue(user.accessToken!!.isNotEmpty())

        val refused = viewModel()
        assertEquals(Status.Failed, refused.await(LoginRequest("demo@zalvara.test", "wrong", 1)))
        assertEquals("The username or password is not correct.", refused.login.value.messege?.Text)
    }
}
