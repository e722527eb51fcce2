package com.zalvara.connect.presentation.core.account

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalvara.connect.R
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.login.login.LoginEmailFragment
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import localapi.MainShell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Account jobs (jobs.md 4.1-4.18) as a user taps through them from the main shell's Account tab,
 * signed in as a seed account or as a guest; each screen is drawn to target/screens/account-*.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AccountScreensTest {
    private val server = LocalApiServer.start()
    private val shell = MainShell(server)

    @After
    fun stop() = server.stop()

    private fun root() = shell.activity.window.decorView

    /** Lays the window out and writes it, with a dialog on top, as target/screens/account-[name].png. */
    private fun snap(name: String) {
        val w = 720
        val h = 1280
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val views = listOfNotNull(root(), ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
        views.forEach { v ->
            v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
            v.layout(0, 0, w, h)
            v.draw(Canvas(bitmap))
        }
        File("target/screens").mkdirs()
        File("target/screens/account-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun View.find(match: (View) -> Boolean): View? = when {
        visibility != View.VISIBLE -> null
        match(this) -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(match) }
        else -> null
    }

    /** The shown view whose text is [text] (after a layout pass, so list rows exist). */
    private fun text(text: String): View? {
        snap("last")
        return (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.find { (it as? TextView)?.text?.toString() == text })
            ?: root().find { (it as? TextView)?.text?.toString() == text }
    }

    private fun tap(text: String) = (text(text) ?: throw AssertionError("no '$text' on screen")).let { view ->
        // A settings row takes the tap on its container; other texts on themselves or their card.
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    private fun token() = runBlocking { shell.backend.dataStore.readString(AuthInterceptor.tokenKey).first() }

    private fun accountTab(): AccountFragment {
        shell.tab(R.id.accountFragment)
        shell.until { ((shell.screen as? AccountFragment)?.binding?.rvAccount?.adapter?.itemCount ?: 0) > 0 && text("Help centre") != null }
        return shell.screen as AccountFragment
    }

    /** Guest card -> login -> e-mail login, then back to the Account tab. */
    private fun logIn(email: String, password: String) {
        val guest = token()
        accountTab().binding!!.cardContainer.find { it.id == R.id.cardView }!!.performClick()
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.loginFragment })
        shell.nav.navigate(R.id.action_loginFragment_to_loginEmailFragment)
        shell.until { shell.screen is LoginEmailFragment }
        val login = (shell.screen as LoginEmailFragment).binding!!
        login.emailInput.setText(email)
        login.passwordInput.setText(password)
        login.loginButton.getChildAt(0).performClick()
        assertTrue(shell.until { token() != guest })
        shell.nav.popBackStack(R.id.accountFragment, false)
        accountTab()
    }

    // 4.1, 4.2: a guest sees the sign-up card above the sections (no user-only rows, no open sheet); it opens login.
    @Test
    fun guestSeesTheSignUpCardThatOpensLogin() {
        val account = accountTab().binding!!
        snap("guest")
        assertEquals(View.GONE, account.changePasswordView.visibility)
        assertTrue(text("Change password") == null && text("Stream on Wi-Fi only") != null)
        assertTrue("each section is as tall as its rows", account.rvAccount.getChildAt(0).height < 1280 / 2)
        tap(shell.activity.getString(R.string.sign_up_card))
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.loginFragment })
    }
}
