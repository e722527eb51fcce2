package com.zalvara.connect.presentation.utils.dialog

import com.zalvara.connect.apac.BeinApplication
import com.zalvara.connect.apac.SingletonCImpl
import app.login2.FacebookLoginHelper
import app.login2.GoogleLoginHelper
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.zalvara.connect.domain.models.base.Message
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.utils.PreferenceKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Error dialogs (jobs.md 12.4): an expired login ends the session and reopens through the deep-link entry. */
@RunWith(RobolectricTestRunner::class)
class DialogHelperTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dataStore = ((context as BeinApplication).generatedComponent() as SingletonCImpl).dataStoreRepository()

    private fun helper(): DialogHelper {
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(context)
        return DialogHelper(context, dataStore, GoogleLoginHelper(context),
            FacebookLoginHelper(CallbackManager.Factory.create(), LoginManager.getInstance()))
    }

    private fun token() = runBlocking { dataStore.readString(AuthInterceptor.tokenKey).first() }

    @Test
    fun expiredLoginEndsTheSessionAndReopensThroughTheDeepLinkHandler() {
        runBlocking {
            dataStore.saveString(AuthInterceptor.tokenKey, "t")
            dataStore.saveString(PreferenceKeys.loginUser, "{}")
        }
        helper().deepLinkActions(false, "apac://app.example/account", null, null, Message(Code = "MWMSG0006"), null)

        val started = shadowOf(context).nextStartedActivity
        assertEquals("com.zalvara.connect.presentation.Splash.DeeplinkHandlerActivity", started.component?.className)
        assertEquals("apac://app.example/account", started.getStringExtra("deeplink"))
        repeat(100) { if (token().isNotEmpty() || runBlocking { dataStore.readString(PreferenceKeys.loginUser).first() }.isNotEmpty()) Thread.sleep(20) }
        assertEquals("", token())
        assertEquals("", runBlocking { dataStore.readString(PreferenceKeys.loginUser).first() })

        // Any other message with a link and no main shell neither logs out nor starts anything.
        runBlocking { dataStore.saveString(AuthInterceptor.tokenKey, "t") }
        helper().deepLinkActions(false, "apac://app.example/account", null, null, Message(Code = "OTHER"), null)
        assertNull(shadowOf(context).nextStartedActivity)
        assertEquals("t", token())
    }
}
