/*
 * Tests DialogHelper's handling of server messages against the data store from the application's
 * generated singleton component. The first test calls deepLinkActions directly and checks which
 * activity starts and whether the stored login data is cleared. The second drives MainShell
 * against LocalApiServer and ends the session on the server. It then follows the resulting dialog
 * to a restart at the splash. Both tests read the token through the same store the app writes to.
 */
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
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.zalvara.connect.R
import com.zalvara.connect.presentation.Splash.SplashActivity
import java.net.HttpURLConnection
import java.net.URL
import localapi.LocalApiServer
import localapi.MainShell
import org.robolectric.shadows.ShadowDialog

/** Error dialogs (jobs.md 12.4): an expired login ends the session and reopens through the deep-link entry. */
@RunWith(RobolectricTestRunner::class)
class DialogHelperTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Taken from the application's generated singleton component, so the helper and the test read
     * and write the same store.
     */
    private val dataStore = ((context as BeinApplication).generatedComponent() as SingletonCImpl).dataStoreRepository()

    /**
     * The Facebook SDK gets an app id and a client token and is initialised before
     * FacebookLoginHelper is built, because LoginManager.getInstance throws on an uninitialised
     * SDK.
     */
    private fun helper(): DialogHelper {
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(context)
        return DialogHelper(context, dataStore, GoogleLoginHelper(context),
            FacebookLoginHelper(CallbackManager.Factory.create(), LoginManager.getInstance()))
    }

    /**
     * Blocks the test thread until the token flow emits its first value, so each check sees the
     * value stored at that moment.
     */
    private fun token() = runBlocking { dataStore.readString(AuthInterceptor.tokenKey).first() }

    @Test
    fun expiredLoginEndsTheSessionAndReopensThroughTheDeepLinkHandler() {
        runBlocking {
            dataStore.saveString(AuthInterceptor.tokenKey, "t")
            dataStore.saveString(PreferenceKeys.loginUser, "{}")
        }
        // Calls the helper with the link, a Message carrying MWMSG0006, and the other arguments
        // null or false. The test expects this call to log out and to pass the link on to
        // DeeplinkHandlerActivity.
        helper().deepLinkActions(false, "apac://app.example/account", null, null, Message(Code = "MWMSG0006"), null)

        val started = shadowOf(context).nextStartedActivity
        assertEquals("com.zalvara.connect.presentation.Splash.DeeplinkHandlerActivity", started.component?.className)
        assertEquals("apac://app.example/account", started.getStringExtra("deeplink"))
        // Clearing happens asynchronously, so this loop polls up to 100 times. It sleeps 20 ms
        // while either value remains, which is about two seconds at most, before the assertions
        // below.
        repeat(100) { if (token().isNotEmpty() || runBlocking { dataStore.readString(PreferenceKeys.loginUser).first() }.isNotEmpty()) Thread.sleep(20) }
        assertEquals("", token())
        assertEquals("", runBlocking { dataStore.readString(PreferenceKeys.loginUser).first() })

        // Any other message with a link and no main shell neither logs out nor starts anything.
        runBlocking { dataStore.saveString(AuthInterceptor.tokenKey, "t") }
        // This is the same call with a different code, made after the token has been saved again.
        // No activity may start, and the token must stay unchanged.
        helper().deepLinkActions(false, "apac://app.example/account", null, null, Message(Code = "OTHER"), null)
        assertNull(shadowOf(context).nextStartedActivity)
        assertEquals("t", token())
    }

    /** 12.4 from the shell: a call on a session the backend has ended gets the logout dialog, whose button signs out and restarts at the splash. */
    @Test
    fun endedSessionGetsTheLogoutDialogAndRestartsSignedOut() {
        // The server is stopped in finally, so it is released even when an assertion fails.
        val server = LocalApiServer.start()
        try {
            val shell = MainShell(server)
            val logout = URL(server.baseUrl() + "api/account/logout").openConnection() as HttpURLConnection
            // The bearer token is the one currently held in the data store, so this raw HTTP
            // logout ends the session stored for the app without the app making the call itself.
            logout.requestMethod = "POST"; logout.doOutput = true; logout.setRequestProperty("Authorization", "Bearer " + token())
            logout.outputStream.use { it.write("{}".toByteArray()) }
            assertEquals(200, logout.responseCode)

            // Opening the account tab makes the app send a request that meets the ended session;
            // the test then waits until a dialog is showing.
            shell.tab(R.id.accountFragment)
            shell.until { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The splash start and the token clearing both follow the click asynchronously, so
            // each is awaited on its own condition.
            shell.until { shadowOf(context).peekNextStartedActivity() != null }
            assertEquals(SplashActivity::class.java.name, shadowOf(context).nextStartedActivity.component?.className)
            shell.until { token().isEmpty() }
            assertEquals("", token())
        } finally {
            server.stop()
        }
    }
}
