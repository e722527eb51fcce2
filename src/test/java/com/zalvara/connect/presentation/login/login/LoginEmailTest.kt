/*
 * Checks the e-mail and password login through LoginEmailViewModel, wired to the local backend by
 * hand from ApiClient up through the use case. A local helper starts one login and polls the view
 * model's state until that call settles. The assertions then show that a wrong password fails,
 * that the phone type fails for an e-mail address, and that the right pair succeeds with a
 * verified user.
 */
package com.zalvara.connect.presentation.login.login

import com.zalvara.connect.apac.BeinApplication
import com.zalvara.connect.apac.SingletonCImpl
import android.os.Looper
import app.network.BaseUrlStore
import app.network.GsonConverterProvider
import app.network.OkHttpClientProvider
import app.network.RetrofitProvider
import com.zalvara.connect.data.datasource.login.LoginRemoteDataSource
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.LoginUiMapper
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.domain.usecases.LoginUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.frameworks.network.remote.ApiClient
import disaster.DisasterModeHandler
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.RemoteRepository

/** Email or phone plus password (jobs.md 2.2) through LoginEmailViewModel against the local backend. */
@RunWith(RobolectricTestRunner::class)
class LoginEmailTest {
    /**
     * Each test instance starts its own server, and the method below stops it.
     */
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun emailLoginNeedsTheRightPasswordAndTheEmailType() {
        val context = RuntimeEnvironment.getApplication()
        val dataStore = ((context as BeinApplication).generatedComponent() as SingletonCImpl).dataStoreRepository()
        // The data store's base URL key is pointed at the local server before the client is built
        // from that store.
        runBlocking { dataStore.saveString(ApiClient.baseUrlKey, server.baseUrl()) }
        val client = ApiClient(BaseUrlStore("https://mobileservice.apac.example/"), OkHttpClientProvider(context, dataStore),
            RetrofitProvider(), GsonConverterProvider(), dataStore, DisasterModeHandler(), context)
        val vm = LoginEmailViewModel(dataStore, LoginUseCase(RemoteRepository(LoginRemoteDataSource(client))), LoginUiMapper())

        // Returns the state that this call leaves behind. The loop breaks only when the value is a
        // new object that is no longer Loading, so the previous call's Failed state cannot end the
        // wait early. It gives up after 200 × 25 ms, which is about 5 seconds.
        fun login(user: String, password: String, type: Int): Status {
            val before = vm.login.value
            // CancelAndRestart is the job type passed with an idle loader on every call.
            vm.login(DataLoader(State.IdleState, DataLoader.JobType.CancelAndRestart), LoginRequest(user, password, type))
            for (i in 1..200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (vm.login.value !== before && vm.login.value.state != Status.Loading) break
                Thread.sleep(25)
            }
            return vm.login.value.state
        }

        assertEquals(Status.Failed, login("demo@zalvara.test", "wrong", 1))
        // An email address sent with the phone type (2) is no phone login.
        assertEquals(Status.Failed, login("demo@zalvara.test", "Passw0rd!", 2))
        assertEquals(Status.Success, login("demo@zalvara.test", "Passw0rd!", 1))
        // A successful login also carries the user, and that user must be verified.
        assertEquals(true, vm.login.value.data?.User?.isVerified)
    }
}
