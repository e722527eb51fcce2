package com.zalvara.connect.presentation.login

import android.content.Intent
import android.os.Looper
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Sign-up (jobs.md 3.1-3.7) from the /signup link, tapped as a user taps; screens under target/screens/signup-*. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SignUpOpenersTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    // The /signup link -> e-mail or phone -> a new number -> its code (a wrong one is refused) -> a password -> the name:
    // the backend holds the new, verified account and logs it in; the e-mail step that follows is verified by the
    // e-mailed link and goes on to the plans.
    @Test
    fun signUpByPhoneFromTheSignUpLinkEndsOnThePlans() {
        val link = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("deeplink", "apac://app.example/signup")
        val shell = MainShell(server, link)
        fun stored(key: androidx.datastore.preferences.core.Preferences.Key<String>) = runBlocking { shell.backend.dataStore.readString(key).first() }
        fun shot(name: String) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); shell.snap(name) }
        val guest = stored(AuthInterceptor.tokenKey)
        assertTrue(shell.until { (shell.screen as? SignUpMethodsFragment)?.binding?.tvAccount?.text?.isNotEmpty() == true })
        shot("signup-methods")
        (shell.screen as SignUpMethodsFragment).binding!!.tvEmailOrPhoneLogin.performClick()
        fun enter(credential: String) {
            assertTrue(shell.until { shell.screen is SignUpEmailFragment })
            (shell.screen as SignUpEmailFragment).binding!!.run { usernameEditText.setText(credential); nextButton.getChildAt(0).performClick() }
        }
        val phone = "6580001234"
        enter(phone)
        assertTrue(shell.until { shell.screen is VerifyPhoneFragment })
        fun code(otp: String) = (shell.screen as VerifyPhoneFragment).binding!!.run { etOTP.setText(otp); fab.getChildAt(0).performClick() }
        code("000000")
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.bottomSheetFragment })
        shell.nav.popBackStack()
        assertEquals(R.id.verifyPhoneFragment, shell.nav.currentDestination?.id)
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
        val user = stored(PreferenceKeys.loginUser)
        assertTrue(user, user.contains("\"phoneNumber\":\"$phone\"") && user.contains("\"isVerified\":true"))

        val email = "ana.lee@zalvara.test"
        enter(email)
        assertTrue(shell.until { shell.screen is VerifyEmailFragment })
        val verify = shell.screen as VerifyEmailFragment
        // The mail's page sets the password and makes the verified account.
        assertEquals(200, server.confirmSignUp(email, "Mail0Pass"))
        verify.onResume() // back in the app from the mail
        assertTrue(shell.until { verify.binding!!.llVerifiedEmail.isShown })
        verify.binding!!.cardContainer.tvCardText.performClick()
        assertTrue(shell.until { shell.screen is SelectAPlanFragment })
        shot("signup-plans")
        // The new account logs in from the app.
        val login = runBlocking { LoginRemoteDataSource(shell.backend.client()).login(LoginRequest(email, "Mail0Pass", 1)) }
        assertTrue(login.toString(), ((login as? State.SuccessState<*>)?.data as? Login)?.User?.IsVerified == true)
    }
}
