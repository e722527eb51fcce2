/*
 * Checks that switching to the test server through the core data store saves that server's base
 * URL and clears the stored login and token. The store comes from the application's generated
 * component. It is seeded with a login and a token first and read back inside runBlocking, since
 * its calls suspend.
 */
package com.zalvara.connect.presentation.core.search

import com.zalvara.connect.apac.BeinApplication
import com.zalvara.connect.apac.SingletonCImpl
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.utils.PreferenceKeys
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** jobs.md 7.1: "setServer:Test:end" in the search field stores the test server and signs out. */
@RunWith(RobolectricTestRunner::class)
class ServerSwitchTest {
    @Test
    fun switchStoresServerAndClearsLogin() {
        val app = RuntimeEnvironment.getApplication() as BeinApplication
        val store = (app.generatedComponent() as SingletonCImpl).dataStoreRepository()
        runBlocking {
            // Seeded values make the empty strings read after the switch show that the switch
            // cleared them.
            store.saveString(PreferenceKeys.loginKey, "{\"user\":1}")
            store.saveString(AuthInterceptor.tokenKey, "token")
            Core.dataStoreRepository.setServer(ServerType.TEST)
            assertEquals(ServerType.TEST.baseUrl, store.getString(ApiClient.baseUrlKey))
            assertEquals("", store.getString(PreferenceKeys.loginKey))
            assertEquals("", store.getString(AuthInterceptor.tokenKey))
        }
    }
}
