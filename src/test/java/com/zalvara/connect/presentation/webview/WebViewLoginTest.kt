package com.zalvara.connect.presentation.webview

import com.zalvara.connect.apac.BeinApplication
import com.zalvara.connect.apac.SingletonCImpl
import android.os.Looper
import app.delegate.DelegatingAdapter
import app.network.BaseUrlStore
import app.network.GsonConverterProvider
import app.network.OkHttpClientProvider
import app.network.RetrofitProvider
import com.zalvara.connect.data.datasource.login.LoginRemoteDataSource
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.LoginUiMapper
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.domain.usecases.LinkSocialMediasUseCase
import com.zalvara.connect.domain.usecases.LoginUseCase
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
import presentation.args.UrlLoadAction
import repository.RemoteRepository

/** Partner login in the web view (jobs.md 2.5): the redirect ends the page flow, its token logs in. */
@RunWith(RobolectricTestRunner::class)
class WebViewLoginTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun theRedirectCompletesThePartnerLoginWithItsToken() {
        val context = RuntimeEnvironment.getApplication()
        val dataStore = ((context as BeinApplication).generatedComponent() as SingletonCImpl).dataStoreRepository()
        runBlocking { dataStore.saveString(ApiClient.baseUrlKey, server.baseUrl()) }
        val client = ApiClient(BaseUrlStore("https://mobileservice.apac.example/"), OkHttpClientProvider(context, dataStore),
            RetrofitProvider(), GsonConverterProvider(), dataStore, DisasterModeHandler(), context)
        val vm = WebViewViewModel(LoginUseCase(RemoteRepository(LoginRemoteDataSource(client))), LoginUiMapper(),
            LinkSocialMediasUseCase(DelegatingAdapter()), dataStore)
        val redirect = "https://partner.example/done"

        assertEquals(UrlLoadAction.LoadInWebView, vm.shouldOverrideLoginUrlLoading("https://partner.example/login?step=2", redirect))
        val completed = "$redirect?token=pt-4711"
        assertEquals(UrlLoadAction.Complete, vm.shouldOverrideLoginUrlLoading(completed, redirect))
        assertEquals(UrlLoadAction.LoadInWebView, vm.shouldOverrideLoginUrlLoading(completed, "null"))

        vm.loginUser(LoginRequest(LoginType = 15, PartnerToken = vm.extractToken(completed)))
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.loginState.value.state != Status.Loading) return@repeat
            Thread.sleep(25)
        }
        assertEquals(Status.Success, vm.loginState.value.state)
        assertTrue(vm.loginState.value.data?.User?.accessToken.orEmpty().isNotEmpty())
    }
}
