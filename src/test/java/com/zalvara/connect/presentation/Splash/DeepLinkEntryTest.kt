package com.zalvara.connect.presentation.Splash

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import com.zalvara.connect.R
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.core.home.deeplink.RedirectDeeplinkFragment
import com.zalvara.connect.presentation.login.signup.fragments.SignUpMethodsFragment
import com.zalvara.connect.presentation.utils.PreferenceKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import localapi.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** 1.3 and 1.6: an apac:// link as the OS delivers it, through DeeplinkHandlerActivity into MainActivity's graph. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkEntryTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    /** Launches the handler with [uri] (signed in), then the activity it starts; returns that activity. */
    private fun open(backend: SignedInBackend, uri: String): MainActivity {
        // The BROWSABLE category is part of the intent a browser link sends.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
        Robolectric.buildActivity(DeeplinkHandlerActivity::class.java, link).setup()
        // The handler only records the start of MainActivity; it is read from the backend's
        // context.
        val next = shadowOf(backend.context).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // The link is passed on unchanged in the deeplink extra.
        assertEquals(uri, next.getStringExtra("deeplink"))
        // lastMain keeps the latest MainActivity, because the sign-up check runs after the loop
        // that opened it.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { lastMain = it }
    }

    private var lastMain: MainActivity? = null

    /**
     * The destination of the nav host in homeContent, or null before the graph has one.
     */
    private fun MainActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.homeContent) as NavHostFragment).navController.currentDestination?.id

    @Test
    fun tvGuideLinkOpensTheTvGuideTab() {
        val backend = SignedInBackend(server)
        val main = open(backend, "apac://app.example/tvguide")
        // idleWhile waits while the destination is not yet the TV guide. The assertions after it
        // confirm the wait succeeded.
        backend.idleWhile { main.destination() != R.id.tvGuideFragment }
        assertEquals(R.id.tvGuideFragment, main.destination())
        assertEquals(R.id.tvGuideFragment, main.binding.bottomNav.selectedItemId)
    }

    @Test
    fun partnerRedirectLinkLogsInWithItsTokenAndReturnsHome() {
        val backend = SignedInBackend(server)
        val store = backend.dataStore
        // The guest token that SignedInBackend set up, used as the baseline for the changes below.
        val guest = runBlocking { store.readString(AuthInterceptor.tokenKey).first() }
        val main = open(backend, "apac://app.example/partner/astro?token=astro-42")
        // Waits until the token differs from the guest one and a user is stored; both must change.
        backend.idleWhile { runBlocking { store.readString(AuthInterceptor.tokenKey).first() == guest || store.readString(PreferenceKeys.loginUser).first().isEmpty() } }
        // The partner login's session replaces the guest token, the user is stored, and the flow ends at home.
        assertNotEquals(guest, runBlocking { store.readString(AuthInterceptor.tokenKey).first() })
        assertTrue(runBlocking { store.readString(PreferenceKeys.loginUser).first() }.isNotEmpty())
        assertEquals(R.id.homeFragment, main.destination())
    }

    @Test
    fun partnerRedirectLinkWithoutTokenKeepsTheGuestSession() {
        val backend = SignedInBackend(server)
        val guest = runBlocking { backend.dataStore.readString(AuthInterceptor.tokenKey).first() }
        // The flag is static, so it is reset to false first. The wait below then only passes if
        // this flow sets it to true.
        RedirectDeeplinkFragment.shouldRedirect = false
        open(backend, "apac://app.example/account/astrosuccess")
        backend.idleWhile { RedirectDeeplinkFragment.shouldRedirect != true }
        // The backend refuses the login: its message waits for the account screen, the guest token stays.
        assertEquals(true, RedirectDeeplinkFragment.shouldRedirect)
        // The refusal message is held for the account screen instead of being shown now.
        assertNotNull(RedirectDeeplinkFragment.pendingMessage)
        assertEquals(guest, runBlocking { backend.dataStore.readString(AuthInterceptor.tokenKey).first() })
    }

    /** 1.5, §15: the links handed to navigate(Uri) land on their screens (signed out); sign-up gets its login arguments. */
    @Test
    fun accountLinksLandOnTheirScreens() {
        val backend = SignedInBackend(server)
        // Each link opens a new MainActivity on the same backend; the pairs map a path to its
        // expected destination.
        for ((path, id) in listOf("tvlogin" to R.id.tvLoginFragment, "login" to R.id.loginFragment,
                "communications" to R.id.communicationFragment, "account" to R.id.accountFragment, "signup" to R.id.signUpMethodsFragment)) {
            val main = open(backend, "apac://app.example/$path")
            backend.idleWhile { main.destination() != id }
            // The path is the failure message, so a failing link names itself.
            assertEquals(path, id, main.destination())
        }
        // Looks up the current fragment in the latest activity's nav host each time it is called,
        // since the fragment may be replaced while the test waits.
        val signUp = { (lastMain!!.supportFragmentManager.findFragmentById(R.id.homeContent) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SignUpMethodsFragment }
        // Waits for the sign-up screen to fill tvAccount, the visible sign of the login arguments
        // it received.
        backend.idleWhile { signUp().binding?.tvAccount?.text.isNullOrEmpty() }
        assertTrue(signUp().binding!!.tvAccount.text.isNotEmpty())
    }
}
