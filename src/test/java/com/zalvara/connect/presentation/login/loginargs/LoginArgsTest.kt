/*
 * Loads the login arguments from the local backend through LoginArgsViewModel and checks how they
 * split into partner, social and internal login types. The view model is built by hand, with its
 * use case reading through a DelegatingAdapter whose delegate is the online data source. After the
 * load settles, determineLoginType is checked on the backend's own internal types and on two
 * hand-made lists.
 */
package com.zalvara.connect.presentation.login.loginargs

import com.zalvara.connect.apac.BeinApplication
import com.zalvara.connect.apac.SingletonCImpl
import android.os.Looper
import app.delegate.DelegatingAdapter
import app.network.BaseUrlStore
import app.network.GsonConverterProvider
import app.network.OkHttpClientProvider
import app.network.RetrofitProvider
import com.zalvara.connect.data.datasource.login.LoginRemoteDataSource
import com.zalvara.connect.data.datasource.loginargs.LoginArgsOnlineDataSources
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.LoginArgsMapper
import com.zalvara.connect.domain.mappers.LoginUiMapper
import com.zalvara.connect.domain.usecases.LoginArgsUseCase
import com.zalvara.connect.domain.usecases.LoginUseCase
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

/** Choosing a login method (jobs.md 2.1): the login arguments from the local backend decide what the screen offers. */
@RunWith(RobolectricTestRunner::class)
class LoginArgsTest {
    /**
     * Each test instance starts its own server, and the method below stops it.
     */
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun loginArgsGiveTheMethodsAndTheInternalLoginChoice() {
        val context = RuntimeEnvironment.getApplication()
        val dataStore = ((context as BeinApplication).generatedComponent() as SingletonCImpl).dataStoreRepository()
        // The base URL is stored before ApiClient is built, so the view model's requests reach the
        // local server.
        runBlocking { dataStore.saveString(ApiClient.baseUrlKey, server.baseUrl()) }
        val client = ApiClient(BaseUrlStore("https://mobileservice.apac.example/"), OkHttpClientProvider(context, dataStore),
            RetrofitProvider(), GsonConverterProvider(), dataStore, DisasterModeHandler(), context)
        // The use case reads through the adapter, so its delegate must be set before anything is
        // loaded.
        val vm = LoginArgsViewModel(dataStore, LoginArgsUseCase(DelegatingAdapter().also { it.delegate = LoginArgsOnlineDataSources(client) }),
            LoginUseCase(RemoteRepository(LoginRemoteDataSource(client))), LoginArgsMapper(), LoginUiMapper())

        vm.getLoginArgs()
        // return@repeat ends only the current pass: once the state leaves Loading, the remaining
        // passes still idle the looper but no longer sleep. The longest wait is 200 × 25 ms.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.logIngArgs.value.state != Status.Loading) return@repeat
            Thread.sleep(25)
        }
        val args = vm.logIngArgs.value
        // The state is read once after the wait; if it is still Loading, this assertion fails.
        assertEquals(Status.Success, args.state)
        // The backend returns two partners, both of login type 15.
        assertEquals(listOf(15, 15), args.data?.partners?.map { it.LoginType })
        assertEquals(listOf(5, 6), args.data?.socialMedias?.map { it.LoginType })
        // A null internal list becomes empty rather than failing here.
        val internal = args.data?.internalLogins.orEmpty().map { it.LoginType }
        // The backend's internal types together resolve to EMAIL_PHONE.
        assertEquals(LoginArgsViewModel.InternalLoginType.EMAIL_PHONE, vm.determineLoginType(internal))
        // A list with only type 2 gives PHONE.
        assertEquals(LoginArgsViewModel.InternalLoginType.PHONE, vm.determineLoginType(listOf(2)))
        // Type 1 with a null entry gives EMAIL, so null entries in the list are accepted.
        assertEquals(LoginArgsViewModel.InternalLoginType.EMAIL, vm.determineLoginType(listOf(1, null)))
    }
}
