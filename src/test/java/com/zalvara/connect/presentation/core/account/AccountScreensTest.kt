package com.zalvara.connect.presentation.core.account

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.zalvara.connect.apac.BeinApplication
import com.zalvara.connect.apac.SingletonCImpl
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.Splash.SplashActivity
import com.zalvara.connect.presentation.core.account.about.AboutFragment
import com.zalvara.connect.presentation.utils.PreferenceKeys
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import android.view.View
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.ViewGroup
import android.widget.TextView
import com.zalvara.connect.R
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.login.login.LoginEmailFragment
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileFragment
import java.io.File
import com.zalvara.connect.extensions.toObject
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
    private val shell by lazy { MainShell(server) }

    @After
    fun stop() = server.stop()

    private fun root() = shell.activity.window.decorView

    /** Lets screen transitions end, then writes the window, with a dialog on top, as target/screens/account-[name].png. */
    private fun snap(name: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root().apply { measure(exactly(720), exactly(1280)); layout(0, 0, 720, 1280); draw(canvas) }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.apply {
            measure(exactly(640), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
            layout(0, 0, measuredWidth, measuredHeight)
            canvas.translate(40f, (1280 - measuredHeight) / 2f)
            draw(canvas)
        }
        File("target/screens").mkdirs()
        File("target/screens/account-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun exactly(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)

    private fun View.find(match: (View) -> Boolean): View? = when {
        visibility != View.VISIBLE -> null
        match(this) -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(match) }
        else -> null
    }

    /** The current screen's view (the NavHost's primary fragment). */
    private fun screen(): View = shell.screen?.view ?: root()

    /** The shown view of the dialog or the current screen whose text is [text] (after a layout pass, so list rows exist). */
    private fun text(text: String): View? {
        snap("last")
        fun shown() = (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.find { (it as? TextView)?.text?.toString() == text })
            ?: screen().find { (it as? TextView)?.text?.toString() == text }
        // A row further down the account list is scrolled to, as a user would.
        shown()?.let { return it }
        val list = screen().findViewById<RecyclerView>(R.id.rvAccount) ?: return null
        for (dy in listOf(-8000, 600, 600, 600, 600, 600)) {
            list.scrollBy(0, dy)
            snap("last")
            shown()?.let { return it }
        }
        return null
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
        assertTrue("the signed-in list", shell.until { text("Subscription") != null })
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

    /** Types [value] into the edit text with id [id] on the current screen. */
    private fun type(id: Int, value: String) = (screen().find { it.id == id } as TextView).setText(value)

    // 4.1, 4.3, 4.4: the signed-in card shows the user; edit profile -> name -> the new name reaches the backend and the card.
    @Test
    fun aChangedNameReachesTheBackendAndTheCard() {
        logIn("free@zalvara.test", "Secret123")
        snap("user")
        assertTrue(text("Farid Rahman") != null)
        tap(shell.activity.getString(R.string.edit_profile))
        assertTrue(shell.until { shell.screen is EditProfileFragment && text("free@zalvara.test") != null })
        snap("edit-profile")
        tap("Farid Rahman")
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.changeUserInfoFragment })
        type(R.id.emailInput, "Ada")
        type(R.id.etInputSecond, "Lovelace")
        snap("change-name")
        screen().find { it.id == R.id.submitButton }!!.performClick()
        shell.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        snap("name-updated")
        ShadowDialog.getLatestDialog()!!.dismiss()
        shell.nav.popBackStack(R.id.accountFragment, false)
        accountTab()
        assertTrue("the card shows the backend's new name", shell.until { text("Ada Lovelace") != null })
    }

    // 4.5: edit profile -> mobile -> password sheet -> new number -> the code sent to it verifies and stores it.
    @Test
    fun aNewMobileNumberIsVerifiedByItsCode() {
        logIn("demo@zalvara.test", "Passw0rd!")
        tap(shell.activity.getString(R.string.edit_profile))
        assertTrue(shell.until { shell.screen is EditProfileFragment && text("+65 6591234567") != null })
        tap("+65 6591234567")
        type(R.id.input, "Passw0rd!")
        snap("password-sheet")
        tap(shell.activity.getString(R.string.confirm))
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.changeUserInfoFragment })
        type(R.id.emailInput, "6590001111")
        screen().find { it.id == R.id.submitButton }!!.performClick()
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.updateVerifyPhoneFragment })
        type(R.id.etOTP, server.lastOtp("6590001111"))
        snap("otp")
        (screen().find { it.id == R.id.fab } as ViewGroup).getChildAt(0).performClick()
        shell.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        snap("phone-updated")
        ShadowDialog.getLatestDialog()!!.dismiss()
        shell.nav.popBackStack(R.id.accountFragment, false)
        accountTab()
        assertTrue("the card shows the backend's new number", shell.until { text("+65 6590001111") != null })
    }

    // 4.6: the unverified seed account's list starts with the verify row, which opens the email verification.
    @Test
    fun theUnverifiedAccountOpensEmailVerification() {
        logIn("unverified@zalvara.test", "Welcome1")
        snap("unverified")
        tap(shell.activity.getString(R.string.verify_your_email))
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.verifyEmailFragment })
        snap("verify-email")
    }

    // 4.8: Communications lists its rows; the marketing switch is sent, and the backend's value comes back.
    @Test
    fun theMarketingEmailChoiceIsStored() {
        logIn("free@zalvara.test", "Secret123")
        tap("Communications")
        assertTrue(shell.until { text(shell.activity.getString(R.string.communication_marketing)) != null })
        snap("communications")
        fun marketing() = (text(shell.activity.getString(R.string.communication_marketing))!!.parent as View).find { it.id == R.id.switchCompat } as android.widget.CompoundButton
        assertEquals(false, marketing().isChecked)
        marketing().performClick()
        shell.activity.onBackPressedDispatcher.onBackPressed()
        tap(accountTab().let { "Communications" })
        assertTrue("the backend kept the choice", shell.until { marketing().isChecked })
    }

    // 4.11, 4.12: About shows the user and the app version, copies them; its country row lists the launcher's
    // countries, and the one picked is the new country: logged out, init for it, the shell restarted.
    @Test
    fun aboutShowsTheUserCopiesAndChangesTheCountry() {
        chooseAtLauncher(1)
        logIn("demo@zalvara.test", "Passw0rd!")
        tap("About")
        assertTrue(shell.until { text("demo@zalvara.test") != null && text("v2.6.9b308") != null })
        snap("about")
        tap(shell.activity.getString(R.string.copy_details))
        val clip = shell.activity.getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip!!
        assertTrue(clip.getItemAt(0).text.contains("demo@zalvara.test"))
        tap(shell.activity.getString(R.string.country))
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.accountCountrySelectionFragment })
        tap("Singapore")
        snap("country")
        tap(shell.activity.getString(R.string.location))
        assertTrue(shell.until { shadowOf(shell.activity).peekNextStartedActivity() != null })
        assertEquals(com.zalvara.connect.presentation.MainActivity::class.java.name, shadowOf(shell.activity).nextStartedActivity.component?.className)
        assertTrue(shell.until { runBlocking { shell.backend.dataStore.readString(PreferenceKeys.initUi).first() }
            .toObject<com.zalvara.connect.domain.uiModel.init.InitUi>()?.CurrentCountry?.Code == "SG" })
    }

    /** Recreates the shell's activity, as a rotation does, and returns the new one. */
    private fun recreated(): MainActivity {
        shell.activity.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        return ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .filterIsInstance<MainActivity>().single { it !== shell.activity }
    }

    // 4.11: made again (a rotation), About lists its rows once.
    @Test
    fun aboutKeepsItsRowsWhenRecreated() {
        logIn("demo@zalvara.test", "Passw0rd!")
        tap("About")
        assertTrue(shell.until { text("demo@zalvara.test") != null })
        val rows = (shell.screen as AboutFragment).aboutAdapter.itemCount
        val about = recreated().supportFragmentManager.findFragmentById(R.id.homeContent)!!.childFragmentManager.primaryNavigationFragment
        assertEquals(rows, (about as AboutFragment).aboutAdapter.itemCount)
    }

    // 4.13: the linked Google account's Unlink reaches the backend, and the list then offers every network to link.
    @Test
    fun aLinkedAccountIsUnlinked() {
        logIn("demo@zalvara.test", "Passw0rd!")
        tap("Linked social accounts")
        snap("social")
        tap(shell.activity.getString(R.string.btn_unlink_social_account))
        // Unlinked, the screen closes; opened again it offers Google to link.
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.accountFragment })
        tap("Linked social accounts")
        assertTrue(shell.until { text(shell.activity.getString(R.string.btn_unlink_social_account)) == null && text("Google") != null })
    }

    // 4.14 (TaskRunner 25): Log in to TV asks for the camera; granted, it opens the code reader, and the code it
    // reads logs the TV in (the backend then refuses it again).
    @Test
    fun logInToTvAsksForTheCameraThenTheScannedCodeLogsTheTvIn() {
        logIn("demo@zalvara.test", "Passw0rd!")
        tap("Log in to TV")
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(shell.activity).lastRequestedPermission?.requestedPermissions?.toList())
        assertEquals(R.id.accountFragment, shell.nav.currentDestination?.id)
        shadowOf(shell.activity.application).grantPermissions(Manifest.permission.CAMERA)
        tap("Log in to TV")
        assertTrue(shell.until { shell.screen is com.zalvara.connect.presentation.core.account.tvLogin.TvLoginFragment })
        snap("tv-login")
        // The camera is a device the host lacks: the code is handed on as its reader hands it.
        (shell.screen as com.zalvara.connect.presentation.core.account.tvLogin.TvLoginFragment).onSuccess("TV-4821")
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.accountFragment })
        val again = runBlocking { com.zalvara.connect.data.datasource.tvLogin.TvLoginRemoteDataSource(shell.backend.client())
            .loginTv(com.zalvara.connect.domain.request.tvLogin.TvLoginRequest("TV-4821")) }
        assertTrue(again !is com.zalvara.connect.domain.models.base.State.SuccessState)
    }

    // 4.18: the no-spoiler switch is sent (the backend's value returns with the list) and Wi-Fi only is stored.
    @Test
    fun theSwitchesAreSentAndStored() {
        logIn("free@zalvara.test", "Secret123")
        fun switch(title: String) = (text(title)!!.parent as View).find { it.id == R.id.switchCompat } as android.widget.CompoundButton
        assertEquals(true, switch("No spoilers").isChecked)
        switch("No spoilers").performClick()
        switch("Stream on Wi-Fi only").performClick()
        snap("switches")
        assertTrue("Wi-Fi only stored", shell.until { runBlocking { shell.backend.dataStore.readBoolean(PreferenceKeys.BEIN_WIFI_ONLY).first() } })
        shell.tab(R.id.homeFragment)
        accountTab()
        assertTrue("the backend kept no-spoiler off", shell.until { !switch("No spoilers").isChecked })
    }

    // 4.15, 4.16: delete (typed DELETE) -> the result says so; its button logs out, clears the token and restarts at Splash.
    @Test
    fun aDeletedAccountEndsAtTheSplash() {
        logIn("free@zalvara.test", "Secret123")
        tap("Delete account")
        assertTrue(shell.until { shell.screen is com.zalvara.connect.presentation.core.account.deleteAccount.DeleteAccount })
        type(R.id.confirmationInput, "DELETE")
        screen().find { it.id == R.id.deleteButton }!!.performClick()
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.deleteAccountResult })
        assertTrue(shell.until { text(shell.activity.getString(R.string.delete_account_success_title)) != null })
        snap("deleted")
        tap(shell.activity.getString(R.string.back_home))
        assertTrue(shell.until { token() == "" })
        val started = org.robolectric.Shadows.shadowOf(shell.activity).nextStartedActivity
        assertEquals(com.zalvara.connect.presentation.Splash.SplashActivity::class.java.name, started.component?.className)
    }

    /** The launcher's first start: the splash lists the backend's countries and [country] is chosen (stores its init). */
    private fun chooseAtLauncher(country: Int) {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val store = ((app as BeinApplication).generatedComponent() as SingletonCImpl).dataStoreRepository()
        runBlocking { store.saveString(ApiClient.baseUrlKey, server.baseUrl()) }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        fun list() = splash.findViewById<RecyclerView>(R.id.recyclerView)
        repeat(300) { if ((list()?.childCount ?: 0) <= country) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        list()!!.findViewHolderForAdapterPosition(country)!!.itemView.performClick()
        splash.findViewById<View>(R.id.card)!!.performClick()
        repeat(300) { if (!runBlocking { store.readString(PreferenceKeys.initUi).first() }.contains("CurrentCountry")) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
    }

    // 4.19 (from the launcher, which stores the country's support links): FAQ opens the country's page in the browser.
    @Test
    fun supportLinksOpenTheChosenCountrysPages() {
        chooseAtLauncher(1) // Hong Kong
        accountTab()
        shell.until { runBlocking { shell.backend.dataStore.readString(PreferenceKeys.SUPPORT_LINKS).first() }.contains("HK-EN") }
        shell.nav.popBackStack(R.id.accountFragment, false)
        accountTab()
        snap("launch-account")
        tap("FAQ")
        val opened = shadowOf(shell.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://help.zalvara.example/hk/en/faq", opened.dataString)
    }

    // 4.10: with the country's two languages the language row opens their list; the chosen one is stored.
    @Test
    fun theAppLanguageIsChosenFromTheCountrysLanguages() {
        chooseAtLauncher(1)
        accountTab()
        tap("App language")
        assertTrue(shell.until { text("中文") != null })
        snap("languages")
        tap("中文")
        assertTrue(shell.until { runBlocking { shell.backend.dataStore.readString(PreferenceKeys.SELECTED_LANGUAGE).first() } == "ZH" })
        assertEquals("the shell, made again, is in the chosen language", "zh", recreated().resources.configuration.locales[0].language)
    }

    // 4.9: in a two-language country the communication-language row opens the list; the choice is sent and shown.
    @Test
    fun theCommunicationLanguageIsSentAndShown() {
        chooseAtLauncher(1)
        logIn("demo@zalvara.test", "Passw0rd!")
        tap("Communications")
        tap(shell.activity.getString(R.string.communication_language_title))
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.communicationLanguageFragment && text("中文") != null })
        snap("communication-language")
        fun appLanguage() = runBlocking { shell.backend.dataStore.readString(PreferenceKeys.SELECTED_LANGUAGE).first() }
        val appLanguage = appLanguage()
        tap("中文")
        assertTrue(shell.until { runBlocking { shell.backend.dataStore.readString(PreferenceKeys.BEIN_COMMUNICATION_LANG).first() } == "ZH" })
        assertEquals("the app language stays", appLanguage, appLanguage())
        // Sent, it returns by the /communications link, whose row shows the backend's new language.
        assertTrue(shell.until { shell.screen is com.zalvara.connect.presentation.core.account.communications.CommunicationFragment && text("中文") != null })
        snap("communication-language-chosen")
    }
}
