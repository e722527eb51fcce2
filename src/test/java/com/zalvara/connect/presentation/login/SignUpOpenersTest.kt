/*
 * Drives sign-up through the real screens under Robolectric against a local backend, tapping views
 * and typing into fields as a user would, then checking both the screens reached and what the
 * backend and data store hold afterwards. Each test opens a MainShell, either from a /signup deep
 * link or from a simulated first launch that picks Australia. It then moves screen by screen,
 * always waiting for the next fragment to appear before casting it and touching its binding. The
 * AU/NZ tests share helpers: one opens the plans as a guest, and one runs the combined
 * e-mail-then-phone sign-up that both of those tests finish differently.
 */
package com.zalvara.connect.presentation.login

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.PaidStore
import com.zalvara.connect.apac.BeinApplication
import com.zalvara.connect.apac.SingletonCImpl
import com.zalvara.connect.data.datasource.subscription.SubscriptionRemoteDataSource
import com.zalvara.connect.domain.models.subscription.subscription.Subscription
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.presentation.Splash.SplashActivity
import com.zalvara.connect.presentation.core.account.AccountFragment
import com.zalvara.connect.presentation.login.loginargs.LoginFragment
import com.zalvara.connect.presentation.login.signup.fragments.SignUpCompleteFragment
import com.zalvara.connect.presentation.login.signup.fragments.SignUpCompleteWithSubsFragment
import com.zalvara.connect.presentation.login.signup.fragments.SignUpPhoneFragment
import com.zalvara.connect.presentation.utils.enums.SelectAPlanFragmentOpenFrom
import com.zalvara.connect.presentation.utils.enums.SubscriptionFlowEnum
import com.zalvara.connect.presentation.utils.enums.VerifiedType
import com.zalvara.connect.R
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.login.signup.fragments.CreatePasswordFragment
import com.zalvara.connect.presentation.login.signup.fragments.SignUpAccountName
import com.zalvara.connect.presentation.login.signup.fragments.SignUpEmailFragment
import com.zalvara.connect.presentation.login.signup.fragments.SignUpMethodsFragment
import com.zalvara.connect.presentation.login.signup.fragments.VerifyEmailFragment
import com.zalvara.connect.presentation.login.signup.fragments.VerifyPhoneFragment
import com.zalvara.connect.presentation.subscription.packages.SelectAPlanFragment
import com.zalvara.connect.presentation.utils.PreferenceKeys
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import localapi.MainShell
import localapi.confirmSignUp
import com.zalvara.connect.data.datasource.login.LoginRemoteDataSource
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.login.Login
import com.zalvara.connect.domain.request.login.LoginRequest
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowLog

/** Sign-up (jobs.md 3.1-3.9) from the /signup link and, in Australia, from the plans, tapped as a user taps; screens under target/screens/signup-*. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SignUpOpenersTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own freshly started local
     * server.
     */
    private val server = LocalApiServer.start()

    /**
     * Runs after every test: resets PaidStore, then stops this test's server.
     */
    @After
    fun stop() {
        PaidStore.reset()
        server.stop()
    }

    // The /signup link -> e-mail or phone -> a new number -> its code (a wrong one is refused) -> a password -> the name:
    // the backend holds the new, verified account and logs it in; the e-mail step that follows is verified by the
    // e-mailed link and goes on to the plans.
    @Test
    fun signUpByPhoneFromTheSignUpLinkEndsOnThePlans() {
        // MainActivity is launched with the deep link as an extra, so the shell opens straight on
        // the sign-up methods.
        val link = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("deeplink", "apac://app.example/signup")
        val shell = MainShell(server, link)
        // Reads a string preference from the backend's data store, blocking on the flow's first
        // value.
        fun stored(key: androidx.datastore.preferences.core.Preferences.Key<String>) = runBlocking { shell.backend.dataStore.readString(key).first() }
        // Idles the main looper for a second of virtual time, so posted work and animations settle
        // before the screenshot is taken.
        fun shot(name: String) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); shell.snap(name) }
        // Holds the guest token from before sign-up; a later token that differs from it is the
        // sign that the new account logged in.
        val guest = stored(AuthInterceptor.tokenKey)
        // Waits until the methods screen has bound its account text, not just until it exists.
        assertTrue(shell.until { (shell.screen as? SignUpMethodsFragment)?.binding?.tvAccount?.text?.isNotEmpty() == true })
        shot("signup-methods")
        (shell.screen as SignUpMethodsFragment).binding!!.tvEmailOrPhoneLogin.performClick()
        // Used twice, on the same screen in different states: first with the phone number, then,
        // after login, with the e-mail. The button's first child is the view that takes the click.
        fun enter(credential: String) {
            assertTrue(shell.until { shell.screen is SignUpEmailFragment })
            (shell.screen as SignUpEmailFragment).binding!!.run { usernameEditText.setText(credential); nextButton.getChildAt(0).performClick() }
        }
        // The phone passes through to the backend unchanged, so the stored user is later checked
        // for this exact string.
        val phone = "6580001234"
        enter(phone)
        assertTrue(shell.until { shell.screen is VerifyPhoneFragment })
        // Types an OTP and taps the first child of the fab, the same pattern the other buttons
        // use.
        fun code(otp: String) = (shell.screen as VerifyPhoneFragment).binding!!.run { etOTP.setText(otp); fab.getChildAt(0).performClick() }
        // This code is expected to be refused.
        code("000000")
        // The refusal shows up as the bottom sheet destination. Popping it must land back on
        // verifyPhoneFragment, so the right code is entered on the same screen.
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.bottomSheetFragment })
        shell.nav.popBackStack()
        assertEquals(R.id.verifyPhoneFragment, shell.nav.currentDestination?.id)
        // lastOtp gives the code the local server issued for this number; the !! fails the test if
        // none was sent.
        code(server.lastOtp(phone)!!)
        assertTrue(shell.until { shell.screen is CreatePasswordFragment })
        (shell.screen as CreatePasswordFragment).binding!!.run { editText.setText("Str0ngPass"); btnCreate.getChildAt(0).performClick() }
        assertTrue(shell.until { shell.screen is SignUpAccountName })
        (shell.screen as SignUpAccountName).binding!!.run {
            firstNameEditText.setText("Ana"); lastNameEditText.setText("Lee")
            shot("signup-name")
            continueButton.getChildAt(0).performClick()
        }
        // The screen logs the new account in a second after its sign-up.
        assertTrue(shell.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); stored(AuthInterceptor.tokenKey) != guest })
        // The stored user is JSON; passing it as the assertion message prints it if either the
        // phone or the verified flag is missing.
        val user = stored(PreferenceKeys.loginUser)
        assertTrue(user, user.contains("\"phoneNumber\":\"$phone\"") && user.contains("\"isVerified\":true"))

        val email = "ana.lee@zalvara.test"
        // After login the screen asks for an e-mail; it is the same fragment the phone went
        // through.
        enter(email)
        assertTrue(shell.until { shell.screen is VerifyEmailFragment })
        val verify = shell.screen as VerifyEmailFragment
        // The mail's page sets the password and makes the verified account.
        assertEquals(200, server.confirmSignUp(email, "Mail0Pass"))
        verify.onResume() // back in the app from the mail
        // isShown is true only when the view and all its ancestors are visible.
        assertTrue(shell.until { verify.binding!!.llVerifiedEmail.isShown })
        // Tapping the card text is the step that goes on to the plans.
        verify.binding!!.cardContainer.tvCardText.performClick()
        assertTrue(shell.until { shell.screen is SelectAPlanFragment })
        shot("signup-plans")
        // The new account logs in from the app.
        val login = runBlocking { LoginRemoteDataSource(shell.backend.client()).login(LoginRequest(email, "Mail0Pass", 1)) }
        assertTrue(login.toString(), ((login as? State.SuccessState<*>)?.data as? Login)?.User?.IsVerified == true)
    }

    /** The launcher's first start, where Australia (the fourth of the backend's countries) is picked; the shell it opens, as a guest. */
    private fun startInAustralia(): MainShell {
        val app = RuntimeEnvironment.getApplication() as BeinApplication
        // Gives the device a fixed ANDROID_ID before the splash starts.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val store = (app.generatedComponent() as SingletonCImpl).dataStoreRepository()
        // The base URL is stored before the splash is built, so its first requests already go to
        // the local server.
        runBlocking { store.saveString(ApiClient.baseUrlKey, server.baseUrl()) }
        // setup() takes the activity through create, start and resume, so its views and list
        // exist.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The view holder at adapter position 3 is null until the list has loaded and bound that
        // row.
        fun row() = splash.findViewById<RecyclerView>(R.id.recyclerView)?.findViewHolderForAdapterPosition(3)?.itemView
        // Polls at most 300 times, idling the looper and sleeping 20 ms; once the row exists, the
        // remaining passes do nothing.
        repeat(300) { if (row() == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        row()!!.performClick()
        // Tapping the card confirms the country chosen by the row click.
        splash.findViewById<View>(R.id.card)!!.performClick()
        var main: Intent? = null
        // nextStartedActivity returns the Intent the splash started, which is the MainActivity
        // launch.
        repeat(300) { if (main == null) { shadowOf(Looper.getMainLooper()).idle(); main = shadowOf(app).nextStartedActivity; Thread.sleep(20) } }
        // Waits, for at most 300 × 20 ms, until the stored init UI holds the AU country code; this
        // wait asserts nothing.
        repeat(300) { if (!runBlocking { store.readString(PreferenceKeys.initUi).first() }.contains("\"Code\":\"AU\"")) Thread.sleep(20) }
        // A fresh process: no plan picked yet.
        SelectAPlanFragment.sharedAdapterFactory = null
        return MainShell(server, main)
    }

    /** Account tab -> log in -> "create account": in Australia sign-up starts on the plans. */
    private fun MainShell.plansAsAGuest(): SelectAPlanFragment {
        tab(R.id.accountFragment)
        // The login card sits inside cardContainer and is looked up by id, so the wait lasts until
        // that nested view is inflated.
        assertTrue(until { (screen as? AccountFragment)?.binding?.cardContainer?.findViewById<View>(R.id.cardView) != null })
        (screen as AccountFragment).binding!!.cardContainer!!.findViewById<View>(R.id.cardView)!!.performClick()
        // Both the AU_NZ country and a shown sign-up area are required before tapping, because
        // where create account leads depends on the country.
        assertTrue(until { (screen as? LoginFragment)?.let { it.currentCountry == SubscriptionFlowEnum.AU_NZ && it.binding?.flSignUp?.isShown == true } == true })
        (screen as LoginFragment).binding!!.tvCreateAccount.performClick()
        // More than one product in the list means the plans have loaded; an unset adapter counts
        // as zero.
        assertTrue(until { ((screen as? SelectAPlanFragment)?.binding?.rvProducts?.adapter?.itemCount ?: 0) > 1 })
        // The nav argument records which path opened the plans; the third test checks a different
        // value.
        assertEquals(SelectAPlanFragmentOpenFrom.OPEN_FROM_AU_NZ_START_SIGN_UP, (screen as SelectAPlanFragment).navArgs.openfrom)
        return screen as SelectAPlanFragment
    }

    /**
     * Same as the local helper in the first test, as an extension so that the AU tests can call it
     * on the shell.
     */
    private fun MainShell.shot(name: String) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); snap(name) }

    /**
     * AU/NZ sign-up (e-mail or phone in one field): the e-mail, a password and the name register the account and log
     * it in; its phone step (number, code), the password and the name again complete it with the phone.
     */
    private fun MainShell.signUpWithEmailAndPhone(email: String, phone: String) {
        // VerifiedType.BOTH is what lets the one field take an e-mail here.
        assertTrue(until { (screen as? SignUpEmailFragment)?.verifiedType == VerifiedType.BOTH })
        shot("signup-au-email")
        (screen as SignUpEmailFragment).binding!!.run { usernameEditText.setText(email); nextButton.getChildAt(0).performClick() }
        // Run twice: once to register with the e-mail, and again after the phone code.
        fun passwordAndName() {
            assertTrue(until { screen is CreatePasswordFragment })
            (screen as CreatePasswordFragment).binding!!.run { editText.setText("Str0ngPass"); btnCreate.getChildAt(0).performClick() }
            assertTrue(until { screen is SignUpAccountName })
            (screen as SignUpAccountName).binding!!.run { firstNameEditText.setText("Mia"); lastNameEditText.setText("Lee"); continueButton.getChildAt(0).performClick() }
        }
        passwordAndName()
        // The screen logs the new account in a second after its sign-up, then asks for the phone.
        assertTrue(until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); screen is SignUpPhoneFragment })
        shot("signup-au-phone")
        (screen as SignUpPhoneFragment).binding!!.run { searchInput.setText(phone); fab.getChildAt(0).performClick() }
        assertTrue(until { screen is VerifyPhoneFragment })
        (screen as VerifyPhoneFragment).binding!!.run { etOTP.setText(server.lastOtp(phone)); fab.getChildAt(0).performClick() }
        passwordAndName()
        // The second pass is done once the name screen has been left; where it goes next is left
        // to each test.
        assertTrue(until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); screen !is SignUpAccountName })
        // The stored user must now carry both the e-mail and the phone.
        assertTrue(stored(PreferenceKeys.loginUser).let { it.contains(email) && it.contains(phone) })
    }

    /**
     * Same blocking read as the local helper in the first test, taken from the shell's backend.
     */
    private fun MainShell.stored(key: androidx.datastore.preferences.core.Preferences.Key<String>) = runBlocking { backend.dataStore.readString(key).first() }

    // 3.2 from the plans, 3.7, 3.9: in Australia a guest picks a plan before signing up; after sign-up (e-mail and
    // phone) the plan is shown, and Continue orders it and opens the store, which takes no payment.
    @Test
    fun australianSignUpWithAPlanOrdersThePlanAfterwards() {
        val shell = startInAustralia()
        val plans = shell.plansAsAGuest()
        // measure(0, 0) passes UNSPECIFIED specs. The explicit 720×4000 layout makes the
        // RecyclerView create the first card's view holder, which an unlaid-out list would not
        // have.
        fun card() = plans.binding!!.rvProducts.run { measure(0, 0); layout(0, 0, 720, 4000); findViewHolderForAdapterPosition(0)?.itemView }
        // The plans show the store's prices once the store has answered.
        assertTrue(shell.until { card()?.findViewById<android.widget.TextView>(R.id.tvPrice)?.text?.isNotEmpty() == true })
        // Tapping the first card picks that plan, and containerButton then goes on to sign-up with
        // it.
        card()!!.findViewById<View>(R.id.cvContainer)!!.performClick()
        plans.binding!!.containerButton.performClick()
        shell.signUpWithEmailAndPhone("mia.lee@mail.example", "61400111333")

        assertTrue(shell.until { shell.screen is SignUpCompleteWithSubsFragment })
        val complete = shell.screen as SignUpCompleteWithSubsFragment
        // The plan card on the complete screen shows the plan picked before sign-up.
        assertEquals("Sports Monthly", complete.binding!!.planCard.dateView.text.toString())
        shell.shot("signup-with-plan")
        // The header card is the Continue that orders the plan.
        complete.binding!!.header.cardView.performClick()
        // Fetches the account's subscriptions from the backend through the shell's client, which
        // now carries the new account's session.
        fun current() = (runBlocking { SubscriptionRemoteDataSource(shell.backend.client()).getSubscriptions() } as State.SuccessState<*>).data as Subscription
        assertTrue(shell.until { current().Current!!.isNotEmpty() })
        // Exactly one current subscription must exist, and it must still be pending.
        assertEquals("the order waits for a payment", listOf(true), current().Current!!.map { it.IsPending })
        // The fragment logs OnCanceled under its own tag when the store flow ends without a
        // purchase.
        assertTrue("the store answered", shell.until { ShadowLog.getLogsForTag("SignUpCompleteWithSubsFragment").any { it.msg == "OnCanceled" } })
        // The shown dialog's message has to match the please_try_again string; an older dialog
        // that is no longer showing does not count.
        assertTrue("the user is told nothing was bought", shell.until { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }
            ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString() == shell.activity.getString(R.string.please_try_again) })
        // The loading view has to be cleared after the cancel, or the screen would stay blocked.
        assertTrue(shell.until { complete.binding!!.loading.loadingView.visibility != View.VISIBLE })
    }

    // 3.8: the same sign-up without a plan picked ends on sign-up complete, whose button opens the plans.
    @Test
    fun australianSignUpWithoutAPlanEndsOnSignUpCompleteThenThePlans() {
        val shell = startInAustralia()
        // Continuing from the plans without tapping a card starts sign-up with no plan picked.
        shell.plansAsAGuest().binding!!.containerButton.performClick()
        shell.signUpWithEmailAndPhone("noah.kim@mail.example", "61400222444")
        assertTrue(shell.until { shell.screen is SignUpCompleteFragment })
        shell.shot("signup-complete")
        ((shell.screen as SignUpCompleteFragment).binding!!.btnFooter.btnInstance as View).performClick()
        assertTrue(shell.until { shell.screen is SelectAPlanFragment })
        // This opener value, unlike the one in plansAsAGuest, marks that the plans were opened
        // from sign-up complete.
        assertEquals(SelectAPlanFragmentOpenFrom.OPEN_FROM_SIGN_UP_COMPLETED, (shell.screen as SelectAPlanFragment).navArgs.openfrom)
    }
}
