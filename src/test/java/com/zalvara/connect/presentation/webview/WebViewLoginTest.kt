/*
 * Builds a WebViewViewModel on the real login and social-linking use cases. Its ApiClient reads a
 * stored base URL that points at LocalApiServer. The test checks how shouldOverrideLoginUrlLoading
 * classifies a provider URL and the redirect URL. It also checks that two logins with the token
 * extracted from the redirect URL return the same user id. JUnit creates a new instance for each
 * test, so each test gets its own server, which is stopped after it.
 */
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
import com.zalvara.connect.data.datasource.social.SocialRemoteDataSource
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import presentation.args.UrlLoadAction
import repository.RemoteRepository

/** Apple or partner login in the WebView (jobs.md 2.5): the redirect ends the page flow and its token logs in. */
@RunWith(RobolectricTestRunner::class)
class WebViewLoginTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun partnerRedirectTokenLogsInTheSameAccountTwice() {
        val context = RuntimeEnvironment.getApplication()
        val dataStore = ((context as BeinApplication).generatedComponent() as SingletonCImpl).dataStoreRepository()
        // The server's URL is saved under ApiClient.baseUrlKey before the client is built. The
        // BaseUrlStore below names another host, so the test relies on the stored value being the
        // one the client's requests use.
        runBlocking { dataStore.saveString(ApiClient.baseUrlKey, server.baseUrl()) }
        val client = ApiClient(BaseUrlStore("https://mobileservice.apac.example/"), OkHttpClientProvider(context, dataStore),
            RetrofitProvider(), GsonConverterProvider(), dataStore, DisasterModeHandler(), context)
        val vm = WebViewViewModel(LoginUseCase(RemoteRepository(LoginRemoteDataSource(client))), LoginUiMapper(),
            LinkSocialMediasUseCase(DelegatingAdapter(SocialRemoteDataSource(client))), dataStore)
        val redirect = "https://app.example/account/applesuccess"

        // A provider page other than the redirect is loaded in the WebView; the redirect with a
        // code query parameter is answered Complete.
        assertEquals(UrlLoadAction.LoadInWebView, vm.shouldOverrideLoginUrlLoading("https://appleid.apple.example/auth", redirect))
        val url = "$redirect?code=apple-7f3"
        assertEquals(UrlLoadAction.Complete, vm.shouldOverrideLoginUrlLoading(url, redirect))

        // The second login with the same provider token finds the account the first one created.
        val ids = (1..2).map {
            // Keeps the state object current before the call, so the loop can tell a newly emitted
            // state from the previous iteration's Success by identity.
            val before = vm.loginState.value
            // Each iteration sends LoginType 4 with the same token taken from the redirect URL.
            vm.loginUser(LoginRequest(LoginType = 4, PartnerToken = vm.extractToken(url)))
            // Polls up to 200 times, idling the main looper and sleeping 25 ms between checks
            // (about five seconds), until a new state that is not Loading arrives. A failure state
            // also ends the loop, and the Success assertion below then fails.
            for (i in 1..200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (vm.loginState.value !== before && vm.loginState.value.state != Status.Loading) break
                Thread.sleep(25)
            }
            assertEquals(Status.Success, vm.loginState.value.state)
            vm.loginState.value.data?.User?.id!!
        }
        assertEquals(ids[0], ids[1])
    }
}
