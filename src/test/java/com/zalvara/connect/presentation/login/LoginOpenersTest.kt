/*
 * Exercises login from each screen that opens it: the home sheet opened by a start extra, the
 * account tab, deep links, the player's expired-session sheet and a partner success link. Each
 * test builds a MainShell on a local API server, taps views as a user would, waits with until(),
 * and checks the session by reading the token and the stored user back from the data store. shot()
 * renders the window with its dialogs to a PNG, and answerSignIn() completes an activity started
 * for a result and hands its result back. The guest token read at start is the baseline that a
 * successful login must replace.
 */
package com.zalvara.connect.presentation.login

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.login.sheet.AuthNavHostFragment
import com.zalvara.connect.R
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.handleDeepLink
import com.zalvara.connect.presentation.core.account.AccountFragment
import com.zalvara.connect.presentation.core.account.changePassword.ChangePasswordFragment
import com.zalvara.connect.presentation.core.account.forgotPassword.ForgotPasswordFragment
import com.zalvara.connect.presentation.core.account.forgotPassword.ForgotPasswordResultFragment
import com.zalvara.connect.presentation.core.account.profile.verifyPhone.UpdateVerifyPhoneFragment
import com.zalvara.connect.presentation.player.base.BasePlayerActivity
import com.zalvara.connect.presentation.player.base.options.PlayerLoginView
import base.ui.AccountNavFragment
import java.net.HttpURLConnection
import java.net.URL
import com.zalvara.connect.presentation.core.home.HomeFragment
import com.zalvara.connect.presentation.login.login.LoginEmailFragment
import com.zalvara.connect.presentation.login.loginargs.LoginFragment
import com.zalvara.connect.presentation.login.signup.fragments.SignUpMethodsFragment
import com.zalvara.connect.presentation.utils.PreferenceKeys
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import localapi.MainShell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Login (jobs.md 2.1-2.4, 2.7-2.9, 3.10-3.12) from the places that open it, tapped as a user taps; screens under target/screens/login-*. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LoginOpenersTest {
    /**
     * One server per test instance, stopped after each test.
     */
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    /**
     * Blocks for the first value of the stored string's flow, which is its current value.
     */
    private fun MainShell.stored(key: androidx.datastore.preferences.core.Preferences.Key<String>) =
        runBlocking { backend.dataStore.readString(key).first() }

    /** The window with the dialogs shown over it (sheets at the bottom), as target/screens/login-[name].png. */
    private fun MainShell.shot(name: String, window: Activity = activity, content: View? = null) {
        // Idles the main looper a second so transitions and animations end before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // 720 × 1280 px matches the configured 360 × 640 dp at xhdpi, that is 2 px per dp.
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The window's decor comes first; then either the given content view or the decor of every
        // dialog showing.
        val views = listOf(window.window.decorView) + (content?.let { listOf(it) } ?: ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
        views.forEachIndexed { i, view ->
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, if (i == 0 || content != null) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST))
            view.layout(0, 0, 720, view.measuredHeight)
            // Each view is drawn at the bottom: a dialog 400 px tall is translated by 1280 − 400 =
            // 880 px.
            canvas.save(); canvas.translate(0f, (1280 - view.measuredHeight).toFloat()); view.draw(canvas); canvas.restore()
        }
        // Creates target/screens if needed and writes the image as login-name.png at full quality.
        File("target/screens").apply { mkdirs() }.resolve("login-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The OS's part: runs the activity the app started for a result (a sign-in stand-in) and hands its result back. */
    private fun MainShell.answerSignIn() {
        // Takes the next activity the app started for a result; it fails if there is none.
        val started = shadowOf(activity).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent).setup().get()
        // Hands the started screen's result code and data back to the app's activity, as the OS
        // would.
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /** Taps row [position] of [list] (laid out first, as the screen shows it). */
    private fun tapRow(list: RecyclerView, position: Int) {
        // Laid out at the screen size so the row at the position has a view holder.
        list.measure(0, 0); list.layout(0, 0, 720, 1280)
        // Walks down through first children from the row to the first view with a click listener;
        // it fails if there is none.
        generateSequence(list.findViewHolderForAdapterPosition(position)!!.itemView) { (it as? ViewGroup)?.getChildAt(0) }
            .first { it.hasOnClickListeners() }.performClick()
    }

    // 3.10, 2.1, 2.2: a start with "openLoginDialog" opens the auth sheet over home once; its e-mail-or-phone line
    // opens e-mail login; a wrong password shows the backend's message; the right one stores the user and closes the sheet.
    @Test
    fun theSheetOverHomeOpensOnceAndClosesAfterLogin() {
        // The "deeplink" extra asks the main activity to open the login sheet over home.
        val link = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("deeplink", "openLoginDialog")
        val shell = MainShell(server, link)
        // The guest token present at start; a login must replace it.
        val guest = shell.stored(AuthInterceptor.tokenKey)
        val home = shell.screen as HomeFragment
        val homeView = home.view
        // single() fails unless the helper holds exactly one auth nav host.
        fun host() = home.loginHelper.childFragmentManager.fragments.filterIsInstance<AuthNavHostFragment>().single()
        fun inSheet() = host().childFragmentManager.primaryNavigationFragment
        // The sign-up frame turns visible once the sheet's first screen is ready.
        assertTrue(shell.until { (inSheet() as? LoginFragment)?.binding?.flSignUp?.visibility == View.VISIBLE })
        shell.shot("sheet", content = host().view)
        // The same view instance means home's view was not rebuilt when the sheet opened.
        assertSame("home is not made again under the sheet", homeView, home.view)

        (inSheet() as LoginFragment).binding!!.tvSignIn.performClick()
        assertTrue(shell.until { inSheet() is LoginEmailFragment })
        // The login button is a container; the click goes to its first child.
        fun logIn(password: String) = (inSheet() as LoginEmailFragment).binding!!.run {
            emailInput.setText("demo@zalvara.test")
            passwordInput.setText(password)
            loginButton.getChildAt(0).performClick()
        }
        logIn("wrong")
        // A wrong password shows the error as the bottomSheetFragment destination in the sheet's
        // own nav graph.
        assertTrue(shell.until { host().navController.currentDestination?.id == R.id.bottomSheetFragment })
        shell.shot("wrong-password")
        // The error is read from the last dialog still showing.
        val message = ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView
        assertTrue(message.findText("The username or password is not correct."))
        // Pops the error so the e-mail screen is on top again.
        host().navController.popBackStack()

        logIn("Passw0rd!")
        // After a successful login the helper is removed from home.
        assertTrue(shell.until { !home.loginHelper.isAdded })
        // The screen stores the session on its view model's IO scope.
        assertTrue(shell.until { shell.stored(AuthInterceptor.tokenKey) != guest && shell.stored(PreferenceKeys.loginUser).contains("demo@zalvara.test") })
        // Home's view is kept through the whole flow.
        assertSame(homeView, home.view)
    }

    // 2.3 from the guest's Account tab, 2.4 and 3.1 from the /signup link: Google in the login list and Facebook in the
    // sign-up methods go through their sign-in stand-ins to the backend's login (types 5 and 6), which stores the user.
    @Test
    fun googleAndFacebookLogInThroughTheirSignInStandIns() {
        val shell = MainShell(server)
        val guest = shell.stored(AuthInterceptor.tokenKey)
        shell.tab(R.id.accountFragment)
        // The guest's account tab offers a card that opens login.
        assertTrue(shell.until { (shell.screen as? AccountFragment)?.binding?.cardContainer?.findViewById<View>(R.id.cardView) != null })
        (shell.screen as AccountFragment).binding!!.cardContainer!!.findViewById<View>(R.id.cardView)!!.performClick()
        fun login() = shell.screen as? LoginFragment
        // Two social login rows are expected.
        assertTrue(shell.until { (login()?.binding?.rvSocialMedia?.adapter?.itemCount ?: 0) == 2 })
        fun logo() = login()!!.binding!!.rvSocialMedia.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<android.widget.ImageView>(R.id.ivSocialMedia)?.drawable
        // Waits for the first logo without asserting, only so the picture shows it.
        shell.until { logo() != null }
        shell.shot("list")
        // Row 0 starts a sign-in activity for a result.
        tapRow(login()!!.binding!!.rvSocialMedia, 0)
        // Completes that activity, after which the app logs in against the backend.
        shell.answerSignIn()
        // Login type 5 in the stored user, and a token other than the guest's.
        assertTrue("a Google login", shell.until { shell.stored(AuthInterceptor.tokenKey) != guest && loginType(shell.stored(PreferenceKeys.loginUser)) == 5 })
        // Kept so the next login is shown to replace this token.
        val google = shell.stored(AuthInterceptor.tokenKey)

        // The sign-up link opens the sign-up methods screen.
        shell.activity.handleDeepLink(shell.nav, "apac://app.example/signup")
        fun methods() = shell.screen as? SignUpMethodsFragment
        assertTrue(shell.until { (methods()?.binding?.rvSocialMedia?.adapter?.itemCount ?: 0) == 2 })
        shell.shot("sign-up-methods")
        // Row 1 here leads to login type 6.
        tapRow(methods()!!.binding!!.rvSocialMedia, 1)
        shell.answerSignIn()
        assertTrue("a Facebook login", shell.until { shell.stored(AuthInterceptor.tokenKey) != google && loginType(shell.stored(PreferenceKeys.loginUser)) == 6 })
    }

    // 2.6 from the /login link: a partner whose login page asks for the external browser (target=external) is opened there.
    @Test
    fun aPartnerAskingForTheBrowserIsOpenedThere() {
        val link = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("deeplink", "apac://app.example/login")
        val shell = MainShell(server, link)
        fun login() = shell.screen as? LoginFragment
        // Two partner rows are expected.
        assertTrue(shell.until { (login()?.binding?.rvPartners?.adapter?.itemCount ?: 0) == 2 })
        // Row 1 is the partner whose login page asks for the external browser.
        tapRow(login()!!.binding!!.rvPartners, 1)
        // Opened outside the app as an ACTION_VIEW intent with the page URL.
        val opened = shadowOf(shell.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://partner-web.zalvara.example/login?target=external", opened.dataString)
    }

    // 2.7, 2.8, 2.9 from the /login link: e-mail login's "forgot password" sends the e-mail (result screen); a phone
    // number gets a code, a wrong code is refused, the right one lets a new password be set, which then logs in.
    @Test
    fun forgotPasswordByEmailAndResetByPhoneFromTheLoginLink() {
        val link = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("deeplink", "apac://app.example/login")
        val shell = MainShell(server, link)
        val guest = shell.stored(AuthInterceptor.tokenKey)
        // Waits for the login screen, then opens e-mail login from it.
        fun emailLogin(): LoginEmailFragment {
            assertTrue(shell.until { (shell.screen as? LoginFragment)?.binding?.flSignUp?.visibility == View.VISIBLE })
            (shell.screen as LoginFragment).binding!!.tvSignIn.performClick()
            assertTrue(shell.until { shell.screen is LoginEmailFragment })
            return shell.screen as LoginEmailFragment
        }
        // Waits for the forgot-password screen, then submits through the button's first child.
        fun forgot(emailOrPhone: String) {
            assertTrue(shell.until { shell.screen is ForgotPasswordFragment })
            (shell.screen as ForgotPasswordFragment).binding!!.run {
                etEmailOrPhone.setText(emailOrPhone)
                fabSubmit.getChildAt(0).performClick()
            }
        }
        // The link text on e-mail login opens forgot password.
        emailLogin().binding!!.linkText.performClick()
        forgot("demo@zalvara.test")
        // The result screen's title is the thank-you string once the e-mail is sent.
        assertTrue(shell.until { (shell.screen as? ForgotPasswordResultFragment)?.binding?.tvTitle?.text == shell.activity.getString(R.string.thank_you) })
        shell.shot("forgot-sent")

        // Returns to the forgot-password screen, keeping it on the stack.
        shell.nav.popBackStack(R.id.forgotPasswordFragment, false)
        forgot("6591234567")
        // A phone number leads to code verification instead of an e-mail.
        assertTrue(shell.until { shell.screen is UpdateVerifyPhoneFragment })
        fun code(otp: String) = (shell.screen as UpdateVerifyPhoneFragment).binding!!.run { etOTP.setText(otp); fab.getChildAt(0).performClick() }
        // A code the server did not issue.
        code("000000")
        // A refused code shows the error sheet destination.
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.bottomSheetFragment })
        shell.shot("wrong-code")
        shell.nav.popBackStack()
        // lastOtp returns the code the server issued for that number.
        code(server.lastOtp("6591234567")!!)
        assertTrue(shell.until { shell.screen is ChangePasswordFragment })
        (shell.screen as ChangePasswordFragment).binding!!.run { etNewPassword.setText("NewPassw0rd"); containerFAB.getChildAt(0).performClick() }
        assertTrue(shell.until { shell.screen is ForgotPasswordResultFragment })
        // The result screen's subtitle confirms the update.
        assertEquals(shell.activity.getString(R.string.password_has_been_updated_successfully), (shell.screen as ForgotPasswordResultFragment).binding!!.tvSubtitle.text.toString())
        shell.shot("reset-done")

        // Back to the login screen to log in with the phone number and the new password.
        shell.nav.popBackStack(R.id.loginFragment, false)
        emailLogin().binding!!.run {
            emailInput.setText("6591234567")
            passwordInput.setText("NewPassw0rd")
            loginButton.getChildAt(0).performClick()
        }
        // Any token other than the guest's means the login succeeded.
        assertTrue(shell.until { shell.stored(AuthInterceptor.tokenKey) != guest })
    }

    // 3.11: a player whose session has ended shows its login sheet; its login runs in the player (account graph)
    // and ends there with the user logged in.
    @Test
    fun thePlayersLoginSheetLogsIn() {
        val shell = MainShell(server)
        val guest = shell.stored(AuthInterceptor.tokenKey)
        // The session ends elsewhere (a logout on another device), so the player's next call answers LOGIN_INV_SES_KEY.
        (URL(server.baseUrl() + "api/account/logout").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Authorization", "Bearer $guest"); setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("{}".toByteArray()) }
            // The server must accept the logout for the session to have ended.
            assertEquals(200, responseCode)
        }
        // A channel link starts the player activity.
        shell.activity.handleDeepLink(shell.nav, "apac://app.example/channel/101")
        val player = Robolectric.buildActivity(BasePlayerActivity::class.java, shadowOf(shell.activity).nextStartedActivity).setup().get()
        // Depth-first search of the view tree for the player's login view; null if there is none.
        fun sheet(v: View): PlayerLoginView? = v as? PlayerLoginView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { sheet(g.getChildAt(it)) } }
        assertTrue(shell.until { sheet(player.playerView) != null })
        sheet(player.playerView)!!.binding.loginButton.performClick()
        // null once the account nav fragment is removed after login.
        fun host() = player.supportFragmentManager.fragments.filterIsInstance<AccountNavFragment>().singleOrNull()
        fun inPlayer() = host()?.childFragmentManager?.primaryNavigationFragment
        // The login runs inside the player's account nav host, not in the main shell.
        assertTrue(shell.until { (inPlayer() as? LoginFragment)?.binding?.flSignUp?.visibility == View.VISIBLE })
        // Draws the player window with the account host's view over it.
        shell.shot("player", player, host()!!.view)
        (inPlayer() as LoginFragment).binding!!.tvSignIn.performClick()
        assertTrue(shell.until { inPlayer() is LoginEmailFragment })
        (inPlayer() as LoginEmailFragment).binding!!.run {
            emailInput.setText("demo@zalvara.test")
            passwordInput.setText("Passw0rd!")
            loginButton.getChildAt(0).performClick()
        }
        // The login ends with the account host gone from the player and a new token stored.
        assertTrue(shell.until { host() == null && shell.stored(AuthInterceptor.tokenKey) != guest })
    }

    // 3.12: the partner's success link (/account/Amazonsuccess) logs in with its token and the flow ends at home.
    @Test
    fun theAmazonSuccessLinkLogsInWithItsToken() {
        // The token in the link's query is what logs in.
        val link = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("deeplink", "apac://app.example/account/Amazonsuccess?token=amazon-7k2")
        val shell = MainShell(server, link)
        // The user's session is the stored one (the link's login runs while the shell starts).
        assertTrue(shell.until { loginType(shell.stored(PreferenceKeys.loginUser)) == 18 })
        // The stored user JSON contains the stored token.
        assertTrue(shell.stored(PreferenceKeys.loginUser).contains(shell.stored(AuthInterceptor.tokenKey)))
        // The flow ends at the home destination.
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.homeFragment })
    }

    /** The login type of the stored user (the UI model's or the backend's spelling). */
    private fun loginType(user: String) = Regex("\"[lL]oginType\":(\\d+)").find(user)?.groupValues?.get(1)?.toInt()

    /**
     * Depth-first: true if any TextView in the tree shows exactly this text.
     */
    private fun View.findText(text: String): Boolean = (this as? TextView)?.text?.toString() == text ||
        (this is ViewGroup && (0 until childCount).any { getChildAt(it).findText(text) })
}
