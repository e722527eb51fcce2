package com.zalvara.connect.presentation.Splash

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.R
import com.zalvara.connect.apac.BeinApplication
import com.zalvara.connect.apac.SingletonCImpl
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.utils.PreferenceKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import androidx.navigation.fragment.NavHostFragment
import com.zalvara.connect.presentation.login.login.LoginEmailFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launcher against the local backend, and an incoming deep link, as Android starts them. */
@RunWith(RobolectricTestRunner::class)
class StartRouteTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    // A device has an ANDROID_ID (the init request sends it); Robolectric's settings start without one.
    @Before
    fun device() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // A device starts the manifest's providers (Facebook's SDK init) with the app; Robolectric only on first use.
        app.contentResolver.acquireContentProviderClient("com.zalvara.connect.apac.FacebookInitProvider")?.close()
    }

    private val app get() = RuntimeEnvironment.getApplication() as BeinApplication

    // The app's own data store, from its one graph (as the About screen writes the server choice).
    private val store get() = (app.generatedComponent() as SingletonCImpl).dataStoreRepository()

    private fun nextStarted(): Intent {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no activity started")
    }

    /** The launcher's first start: no country, cached or returned, so the splash lists the backend's; the first is picked. */
    private fun firstStart(): Intent {
        runBlocking { store.saveString(ApiClient.baseUrlKey, server.baseUrl()) }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var list: RecyclerView? = null
        var tries = 0
        while (list == null && tries++ < 300) {
            shadowOf(Looper.getMainLooper()).idle()
            list = splash.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount > 0 }
            Thread.sleep(20)
        }
        assertNull(shadowOf(app).nextStartedActivity)
        list!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        splash.findViewById<View>(R.id.card)!!.performClick()
        return nextStarted()
    }

    private fun token() = runBlocking { store.readString(AuthInterceptor.tokenKey).first() }

    private fun idleUntil(done: () -> Boolean) =
        repeat(300) { if (!runCatching(done).getOrDefault(false)) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }

    @Test
    fun firstStartPicksCountryThenOpensMain() {
        assertEquals(MainActivity::class.java.name, firstStart().component?.className)
        // The init response for the chosen country, and its guest token, are stored for the next screens
        // (the view model writes on its IO scope, so they may land just after the start).
        fun initUi() = runBlocking { store.readString(PreferenceKeys.initUi).first() }
        repeat(300) { if (token().isEmpty() || !initUi().contains("\"CurrentCountry\"")) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertTrue(token().isNotEmpty())
        assertTrue(initUi().contains("\"CurrentCountry\""))
    }

    @Test
    fun deepLinkGoesToSplashWithoutTokenAndToMainWithOne() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("apac://app.example/tvguide"))
        assertEquals(DeeplinkHandlerActivity::class.java.name,
            app.packageManager.queryIntentActivities(link, 0).single().activityInfo.name)

        Robolectric.buildActivity(DeeplinkHandlerActivity::class.java, link).setup()
        val toSplash = nextStarted()
        assertEquals(SplashActivity::class.java.name, toSplash.component?.className)
        assertEquals("apac://app.example/tvguide", toSplash.getStringExtra("deeplink"))

        runBlocking { store.saveString(AuthInterceptor.tokenKey, "token-1") }
        Robolectric.buildActivity(DeeplinkHandlerActivity::class.java, link).setup()
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
    }

    /** 1.1 offline: the splash's failed init opens the full-screen error instead of hanging. */
    @Test
    fun offlineStartShowsTheErrorScreen() {
        val gone = LocalApiServer.start()
        runBlocking { store.saveString(ApiClient.baseUrlKey, gone.baseUrl()) }
        gone.stop()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val nav = (splash.supportFragmentManager.findFragmentById(R.id.splashNavHost) as NavHostFragment).navController
        repeat(300) { if (nav.currentDestination?.id != R.id.errorFragment) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals(R.id.errorFragment, nav.currentDestination?.id)
    }

    /** 1.1 signed in: after a restart the main shell runs on the user's own session, not a new guest one. */
    @Test
    fun restartKeepsTheSignedInUsersSession() {
        val main = Robolectric.buildActivity(MainActivity::class.java, firstStart()).setup().get()
        val nav = (main.supportFragmentManager.findFragmentById(R.id.homeContent) as NavHostFragment).navController
        idleUntil { token().isNotEmpty() }
        val guest = token()
        main.binding.bottomNav.selectedItemId = R.id.accountFragment
        nav.navigate(R.id.action_global_login)
        nav.navigate(R.id.action_loginFragment_to_loginEmailFragment)
        fun screen() = main.supportFragmentManager.findFragmentById(R.id.homeContent)!!.childFragmentManager.primaryNavigationFragment
        idleUntil { screen() is LoginEmailFragment }
        (screen() as LoginEmailFragment).binding!!.apply {
            emailInput.setText("demo@zalvara.test")
            passwordInput.setText("Passw0rd!")
            loginButton.getChildAt(0).performClick()
        }
        idleUntil { token() != guest }
        val user = token()
        while (shadowOf(app).nextStartedActivity != null) Unit

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(user, token())
    }
}
