/*
 * Runs the sign-up view model against a local backend server under Robolectric, so each view-model
 * call goes over HTTP to that server. viewModel() writes the server's address into the app's data
 * store, then builds the view model from real remote data sources that share one ApiClient. Each
 * test calls a view-model method, lets settle poll the matching state flow until it leaves
 * Loading, and then asserts on it. The steps must run in order, because later ones rely on
 * server-side state made by earlier ones, such as the code the server issued or the account just
 * created.
 */
package com.zalvara.connect.presentation.login.signup

import com.zalvara.connect.apac.BeinApplication
import com.zalvara.connect.apac.SingletonCImpl
import android.os.Looper
import app.delegate.RepositoryDelegate
import app.network.BaseUrlStore
import app.network.GsonConverterProvider
import app.network.OkHttpClientProvider
import app.network.RetrofitProvider
import com.zalvara.connect.data.datasource.login.LoginRemoteDataSource
import com.zalvara.connect.data.datasource.signup.SignUpRemoteDataSource
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.LoginUiMapper
import com.zalvara.connect.domain.mappers.UserMapper
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.domain.request.signup.CheckCredentialRequest
import com.zalvara.connect.domain.request.signup.CheckEmailVerifiedRequest
import com.zalvara.connect.domain.request.signup.ResendEmailRequest
import com.zalvara.connect.domain.request.signup.CheckVerifyOtpRequest
import com.zalvara.connect.domain.usecases.LoginUseCase
import com.zalvara.connect.domain.usecases.ResendEmailUseCase
import com.zalvara.connect.domain.usecases.signup.SignUpUseCase
import com.zalvara.connect.domain.usecases.subscription.AddToBasketUseCase
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.presentation.utils.enums.VerifiedType
import disaster.DisasterModeHandler
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.DataSourceRepository
import repository.RemoteRepository
import java.net.HttpURLConnection
import java.net.URL

/** Sign-up by phone (jobs.md 3.3, 3.4, 3.7) through SignUpViewModel against the local backend. */
@RunWith(RobolectricTestRunner::class)
class SignUpJobsTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    /**
     * Polls up to 200 times, sleeping 25 ms between tries, so the wait is about five seconds plus
     * looper time. It returns the first state that isn't Loading, or whatever state holds after
     * the last try. A caller that timed out therefore sees Loading and fails its assertion.
     * Example: Loading, Loading, Success returns Success on the third pass.
     */
    private fun settle(state: () -> Status): Status {
        repeat(200) {
            // Runs the main-thread tasks queued so far, which is where results posted to the main
            // looper reach the state flow.
            shadowOf(Looper.getMainLooper()).idle()
            if (state() != Status.Loading) return state()
            Thread.sleep(25)
        }
        return state()
    }

    private fun viewModel(): SignUpViewModel {
        val context = RuntimeEnvironment.getApplication()
        // The data store comes from the application's generated singleton component, so the client
        // and the view model below share one store.
        val dataStore = ((context as BeinApplication).generatedComponent() as SingletonCImpl).dataStoreRepository()
        // saveString suspends, hence runBlocking; the local server's address is written before
        // ApiClient is built.
        runBlocking { dataStore.saveString(ApiClient.baseUrlKey, server.baseUrl()) }
        val client = ApiClient(BaseUrlStore("https://mobileservice.apac.example/"), OkHttpClientProvider(context, dataStore),
            RetrofitProvider(), GsonConverterProvider(), dataStore, DisasterModeHandler(), context)
        // This one delegate over the sign-up data source is shared by SignUpUseCase and
        // ResendEmailUseCase; login gets its own RemoteRepository on the same client.
        val signUp = RepositoryDelegate(SignUpRemoteDataSource(client))
        val vm = SignUpViewModel(dataStore, SignUpUseCase(signUp), AddToBasketUseCase(DataSourceRepository()), ResendEmailUseCase(signUp),
            LoginUseCase(RemoteRepository(LoginRemoteDataSource(client))), LoginUiMapper(), UserMapper())
        return vm
    }

    @Test
    fun phoneOtpThenSignUpThenLoginWithTheNewAccount() {
        val vm = viewModel()
        val phone = "61400111222"

        vm.setPhoneNumber(phone)
        vm.checkCredentialPhone(CheckCredentialRequest(phone))
        assertEquals(Status.Success, settle { vm.checkCredentialPhoneStateReadOnly.value.state })
        // Checking a phone credential leaves the view model's verified type at PHONE_NUMBER.
        assertEquals(VerifiedType.PHONE_NUMBER, vm.getVerifiedType())

        vm.sendOtp(CheckVerifyOtpRequest(phone, "000000"))
        // The server is expected to refuse this made-up code, so the OTP state must end Failed
        // before the real code is tried.
        assertEquals("a wrong code is refused", Status.Failed, settle { vm.sendOtpStateReadOnly.value.state })
        // The number is set again before the retry, which sends the code the local server last
        // issued for this number, read through lastOtp.
        vm.setPhoneNumber(phone)
        vm.sendOtp(CheckVerifyOtpRequest(phone, server.lastOtp(phone)))
        assertEquals(Status.Success, settle { vm.sendOtpStateReadOnly.value.state })
        // A Success state only says the call completed; the response's own Success flag confirms
        // the code matched.
        assertEquals(true, vm.sendOtpStateReadOnly.value.data?.Success)

        // The fields are set on the view model's own request object, and that same object is
        // passed to signUpUser.
        vm.signUpRequest.apply { firstName = "Ana"; lastName = "Lee"; password = "Str0ngPass"; communicationPreferences = true }
        vm.signUpUser(vm.signUpRequest)
        assertEquals(Status.Success, settle { vm.signUpUserStateReadOnly.value.state })
        assertEquals("Ana", vm.signUpUserStateReadOnly.value.data?.name)

        vm.loginUser(LoginRequest(phone, "Str0ngPass", 2))
        assertEquals(Status.Success, settle { vm.loginUserStateReadOnly.value.state })
        // The account just created must log in with its password and come back with the same phone
        // number.
        assertEquals(phone, vm.loginUserStateReadOnly.value.data?.User?.phoneNumber)
    }

    /** jobs.md 3.5: the verify-email screen's checks stay unverified until the emailed link is opened; resend sends a new one. */
    @Test
    fun emailStaysUnverifiedUntilTheResentLinkIsOpened() {
        val vm = viewModel()
        val email = "mia@mail.example"
        // This account is made with an email instead of a phone, so the checks below are about
        // email verification.
        vm.signUpRequest.apply { this.email = email; firstName = "Mia"; lastName = "Ray"; password = "Str0ngPass" }
        vm.signUpUser(vm.signUpRequest)
        assertEquals(Status.Success, settle { vm.signUpUserStateReadOnly.value.state })

        vm.checkVerifyEmail(CheckEmailVerifiedRequest(email))
        assertEquals(Status.Success, settle { vm.checkVerifyEmailStateReadOnly.value.state })
        // A Success state with data Success false means the check ran but the address is not
        // verified yet.
        assertEquals(false, vm.checkVerifyEmailStateReadOnly.value.data?.Success)

        vm.reSendEmail(ResendEmailRequest(email))
        assertEquals(Status.Success, settle { vm.reSendEmailStateReadOnly.value.state })
        // Builds the verification link by hand from the base URL, the email and the last code the
        // server issued for it; a 200 reply means the server took the link.
        val link = URL(server.baseUrl() + "verify-email?email=" + email + "&code=" + server.lastOtp(email))
        assertEquals(200, (link.openConnection() as HttpURLConnection).responseCode)

        // The flow keeps the last answer (unverified) until the new check lands.
        vm.checkVerifyEmail(CheckEmailVerifiedRequest(email))
        // The lambda maps a verified answer to Success and anything else to Loading, so settle
        // keeps polling until the fresh check says verified or its tries run out. Its return is
        // ignored, and the assertion below decides.
        settle { if (vm.checkVerifyEmailStateReadOnly.value.data?.Success == true) Status.Success else Status.Loading }
        assertEquals(true, vm.checkVerifyEmailStateReadOnly.value.data?.Success)
    }
}
