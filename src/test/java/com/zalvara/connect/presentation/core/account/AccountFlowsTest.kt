/*
 * Drives the account tab's flows end to end in a Robolectric MainActivity against a
 * LocalApiServer, moving through the activity's own NavController on the homeContent host. Each
 * test follows the same loop: act on the binding of the current primary navigation fragment, then
 * call backend.idleWhile with a condition that stays true until the expected screen, token or
 * view-model state appears, then assert. The signed-in state is judged only by the token string in
 * the backend's data store. logIn and accountTab are the opening steps most tests share.
 */
package com.zalvara.connect.presentation.core.account

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.zalvara.connect.R
import com.zalvara.connect.domain.models.account.SettingSubmenu
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.Splash.SplashActivity
import com.zalvara.connect.presentation.login.login.LoginEmailFragment
import com.zalvara.connect.presentation.login.loginargs.LoginFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import localapi.confirmSignUp
import localapi.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.zalvara.connect.presentation.subscription.subs.SubscriptionFragment
import com.zalvara.connect.presentation.core.account.forgotPassword.ForgotPasswordResultFragment
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.presentation.core.account.about.AboutFragment
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileFragment
import app.account.ui.SelectAPlanDirections
import com.zalvara.connect.presentation.login.signup.fragments.SignUpEmailFragment
import com.zalvara.connect.presentation.login.signup.fragments.SignUpMethodsFragment
import com.zalvara.connect.presentation.login.signup.fragments.VerifyEmailFragment
import com.zalvara.connect.presentation.subscription.packages.SelectAPlanFragment
import com.zalvara.connect.presentation.utils.enums.SelectAPlanFragmentOpenFrom
import com.zalvara.connect.presentation.utils.enums.SubscriptionFlowEnum
import org.robolectric.shadows.ShadowDialog
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.presentation.core.account.changePassword.ChangePasswordFragment

/** Account-tab jobs through MainActivity's own navigation against the local backend. */
@RunWith(RobolectricTestRunner::class)
class AccountFlowsTest {
    private val server = LocalApiServer.start()
    private val backend = SignedInBackend(server)
    /**
     * setup() takes the activity through create, start and resume, so the nav host exists before
     * the next line reads it.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * The cast throws if homeContent does not hold a NavHostFragment, which stops every test at
     * construction.
     */
    private val nav = (activity.supportFragmentManager.findFragmentById(R.id.homeContent) as NavHostFragment).navController

    @After
    fun stop() = server.stop()

    /**
     * This is null while a transition is pending, so the waits use as? casts on it and only the
     * assertions use hard casts.
     */
    private fun screen(): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.homeContent)!!.childFragmentManager.primaryNavigationFragment

    /**
     * This blocks the test thread for the first value of the token flow. An empty string counts as
     * signed out, as the log-out and server-switch tests assert.
     */
    private fun token() = runBlocking { backend.dataStore.readString(AuthInterceptor.tokenKey).first() }

    /**
     * Selecting the bottom-nav item goes through MainActivity's own tab handling rather than
     * nav.navigate.
     */
    private fun accountTab(): AccountFragment {
        activity.binding.bottomNav.selectedItemId = R.id.accountFragment
        // The wait holds while the screen is not yet an AccountFragment (counted as 0 rows) or its
        // list is still empty, so the cast on the next line is only reached once rows exist.
        backend.idleWhile { ((screen() as? AccountFragment)?.binding?.rvAccount?.adapter?.itemCount ?: 0) == 0 }
        return screen() as AccountFragment
    }

    private fun logIn(email: String, password: String) {
        // The guest token is captured before anything is tapped, so the wait below can tell the
        // user's token apart from it.
        val guest = token()
        accountTab()
        nav.navigate(R.id.action_global_login)
        nav.navigate(R.id.action_loginFragment_to_loginEmailFragment)
        backend.idleWhile { screen() !is LoginEmailFragment }
        val login = (screen() as LoginEmailFragment).binding!!
        login.emailInput.setText(email)
        login.passwordInput.setText(password)
        // The tap goes to child 0 of loginButton because that child, not the container, takes the
        // click.
        login.loginButton.getChildAt(0).performClick()
        backend.idleWhile { token() == guest }
        // Both checks are needed: a changed token could still be empty.
        assertTrue("user token stored", token() != guest && token().isNotEmpty())
        // After a successful login the controller stands on loginFragment, so the helper pops back
        // to accountFragment (not inclusive) to leave the account tab on top for the caller.
        assertEquals(R.id.loginFragment, nav.currentDestination?.id)
        nav.popBackStack(R.id.accountFragment, false)
    }

    // 2.1, 2.2, 4.17: account tab -> login -> e-mail login stores the user's token; LOG_OUT clears it and restarts at Splash.
    @Test
    fun emailLoginFromTheAccountTabThenLogOut() {
        logIn("demo@zalvara.test", "Passw0rd!")

        val account = accountTab()
        // Setting type 21 maps to LOG_OUT in AccountViewModel.toAccountEnum, and the listener is
        // invoked directly, as a row tap would.
        SubmenuItemClickListener(account)(SettingSubmenu("Log out", 21))
        // This waits for both effects, a started activity and a cleared token, because either can
        // come first.
        backend.idleWhile { shadowOf(activity).peekNextStartedActivity() == null || token() != "" }
        // nextStartedActivity consumes the intent that peekNextStartedActivity only looked at.
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals("", token())
    }

    // 4.7: CHANGE_PASSWORD opens the sheet; the current password is checked, then the new one is sent and confirmed.
    @Test
    fun changePasswordFromTheAccountMenu() {
        logIn("free@zalvara.test", "Secret123")
        val account = accountTab()
        // Type 19 maps to CHANGE_PASSWORD, which shows the password sheet inside the
        // AccountFragment's own binding, not on a new screen.
        SubmenuItemClickListener(account)(SettingSubmenu("Change password", 19))
        account.binding!!.etPassword.setText("Secret123")
        account.binding!!.btnChangePassword.performClick()
        backend.idleWhile { screen() !is ChangePasswordFragment }
        val change = screen() as ChangePasswordFragment
        change.binding!!.etNewPassword.setText("NewSecret9")
        change.binding!!.layoutButton.cvContainer.performClick()
        // A shown dialog is the sign that the change request has finished; the state assert below
        // decides whether it succeeded.
        backend.idleWhile { ShadowDialog.getLatestDialog()?.isShowing != true }
        assertEquals(Status.Success, change.viewModel.changePasswordUiState.value.state)
    }

    // 3.1, 3.2: account -> sign-up methods -> e-mail: a new address is checked (account/check-credential) and the next step opens.
    @Test
    fun signUpByEmailFromTheAccountTab() {
        signUpByEmail("new.user@zalvara.test")
        // Either destination is accepted, because the step after the credential check may be email
        // verification or password creation.
        assertTrue(nav.currentDestination?.id in setOf(R.id.verifyEmailFragment, R.id.nav_create_password_fragment))
    }

    private fun signUpByEmail(email: String) {
        accountTab()
        nav.navigate(R.id.action_global_login)
        // The wait is on the sign-up container being shown, not just on the fragment type, so the
        // create-account text is clickable before it is tapped.
        backend.idleWhile { (screen() as? LoginFragment)?.binding?.flSignUp?.isShown != true }
        (screen() as LoginFragment).binding!!.tvCreateAccount.performClick()
        backend.idleWhile { screen() !is SignUpMethodsFragment }
        (screen() as SignUpMethodsFragment).binding!!.tvEmailOrPhoneLogin.performClick()
        backend.idleWhile { screen() !is SignUpEmailFragment }
        val signUp = (screen() as SignUpEmailFragment).binding!!
        signUp.usernameEditText.setText(email)
        signUp.nextButton.getChildAt(0).performClick()
        // The helper only waits for the email screen to be left, so the caller asserts where it
        // landed.
        backend.idleWhile { nav.currentDestination?.id == R.id.signUpEmailFragment }
    }

    // 3.5: the sign-up's verify-email screen waits until the emailed link is opened, then its card goes on to the plans.
    @Test
    fun verifiedSignUpEmailGoesOnToThePlans() {
        val email = "verify.me@zalvara.test"
        signUpByEmail(email)
        assertEquals(R.id.verifyEmailFragment, nav.currentDestination?.id)
        val verify = screen() as VerifyEmailFragment
        // The verify screen checks its state on start, and the unverified panel is only asserted
        // once that check has left Loading.
        backend.idleWhile { verify.viewModel.checkVerifyEmailStateReadOnly.value.state == Status.Loading }
        assertTrue(verify.binding!!.llUnverifiedEmail.isShown)

        // The user opens the link from the email and comes back to the app.
        server.confirmSignUp(email, "Str0ngPass")
        // onResume is called by hand to stand for returning to the app, which makes the screen
        // check verification again after the server confirms the sign-up.
        verify.onResume()
        backend.idleWhile { !verify.binding!!.llVerifiedEmail.isShown }
        verify.binding!!.cardContainer.tvCardText.performClick()
        backend.idleWhile { screen() !is SelectAPlanFragment }
        assertEquals(R.id.selectAPlanFragment, nav.currentDestination?.id)
        // Reading navArgs proves the card passed OPEN_FROM_SIGN_UP_COMPLETED rather than the
        // default openfrom.
        assertEquals(SelectAPlanFragmentOpenFrom.OPEN_FROM_SIGN_UP_COMPLETED, (screen() as SelectAPlanFragment).navArgs.openfrom)
    }

    // 10.5: a signed-in user opens the plans from the account tab; the offers are listed, and with the
    // unpaid store stand-in the chosen plan's basket order is not completed.
    @Test
    fun plansFromTheAccountTabStayUnpaidWithoutAPurchase() {
        logIn("free@zalvara.test", "Secret123")
        accountTab()
        // The Directions object carries TOGGLER, the ASIA flow and a null catalog as the screen's
        // arguments.
        nav.navigate(SelectAPlanDirections(SelectAPlanFragmentOpenFrom.TOGGLER, SubscriptionFlowEnum.ASIA, null))
        fun plans() = screen() as? SelectAPlanFragment
        // At least two products must be listed before the first one is picked.
        backend.idleWhile { (plans()?.binding?.rvProducts?.adapter?.itemCount ?: 0) < 2 }
        val plan = plans()!!
        // In the test host the RecyclerView has no size until measured and laid out, and without a
        // layout pass findViewHolderForAdapterPosition returns null.
        plan.binding!!.rvProducts.apply { measure(0, 0); layout(0, 0, 1080, 4000) }
        // Tapping row 0's cvContainer selects that plan, and the container button then sends it to
        // the basket.
        plan.binding!!.rvProducts.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.cvContainer)!!.performClick()
        plan.binding!!.containerButton.performClick()
        backend.idleWhile { plan.viewModel.addBasketState.value.state != Status.Success }
        // Even after the basket call succeeds, the destination stays selectAPlanFragment, because
        // no purchase completes.
        assertEquals(R.id.selectAPlanFragment, nav.currentDestination?.id)
    }

    // 4.3: the user card's edit-profile screen lists name, e-mail and phone of account/user.
    @Test
    fun editProfileListsTheSignedInUsersFields() {
        logIn("free@zalvara.test", "Secret123")
        accountTab()
        nav.navigate(R.id.action_accountFragment_to_editProfileFragment)
        // A missing fragment, binding or adapter counts as 0 rows.
        fun rows() = ((screen() as? EditProfileFragment)?.binding?.list?.adapter?.itemCount ?: 0)
        backend.idleWhile { rows() < 3 }
        // The wait accepts 3 or more rows; this pins the count at exactly 3.
        assertEquals(3, rows())
    }

    // 4.12: About -> family-policy button shows the servers; choosing one stores its base URL, ends the session, restarts Splash.
    @Test
    fun aboutServerSwitchStoresTheUrlAndRestarts() {
        // No logIn here: the server switch is reached as a guest, and the token is still expected
        // to end empty.
        val account = accountTab()
        // Type 11 opens About through the same listener that the menu uses.
        SubmenuItemClickListener(account)(SettingSubmenu("About", 11))
        backend.idleWhile { screen() !is AboutFragment }
        val about = (screen() as AboutFragment).binding!!
        about.button.performClick()
        // Idling the main looper lets the click fill and show the server list before it is laid
        // out.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        about.rvServer.apply { measure(0, 0); layout(0, 0, 1080, 2000) }
        about.rvServer.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The Splash start is asserted before the waits, so the restart is already recorded when
        // the row click returns, while the stores are written afterwards.
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        fun stored() = runBlocking { backend.dataStore.readString(ApiClient.baseUrlKey).first() }
        backend.idleWhile { stored() != "https://api.prod.example/" || token() != "" } // the view model saves on its IO scope
        assertEquals("https://api.prod.example/", stored())
        assertEquals("", token())
    }

    // 2.8: the forgot-password result screen (default EMAIL) says the link was sent.
    @Test
    fun forgotPasswordResultSaysTheLinkWasSent() {
        accountTab()
        // Navigating by bare destination id passes no arguments, so the screen uses its default
        // type.
        nav.navigate(R.id.forgotPasswordResultFragment)
        backend.idleWhile { screen() !is ForgotPasswordResultFragment }
        val result = (screen() as ForgotPasswordResultFragment).binding!!
        assertEquals(activity.getString(R.string.thank_you), result.tvTitle.text.toString())
    }

    // 4.20, 10.1: SUBSCRIPTION opens the overview, whose account/account call succeeds for the signed-in user.
    @Test
    fun subscriptionOverviewFromTheAccountMenu() {
        logIn("free@zalvara.test", "Secret123")
        // Type 13 maps to SUBSCRIPTION.
        SubmenuItemClickListener(accountTab())(SettingSubmenu("Subscription", 13))
        fun overview() = screen() as? SubscriptionFragment
        // The wait is on the overview's account call reaching Success, not only on the screen
        // appearing.
        backend.idleWhile { overview()?.viewModel?.accountState?.value?.state != Status.Success }
        assertEquals(R.id.subscription, nav.currentDestination?.id)
    }
}
