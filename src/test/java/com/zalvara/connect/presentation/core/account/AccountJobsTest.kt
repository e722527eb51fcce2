/*
 * Tests account jobs one layer below the screens: each test builds view models by hand from use
 * cases, repositories and remote data sources, all sharing one ApiClient that talks to a
 * LocalApiServer. The data store comes from the application's generated singleton component. The
 * client is lazy, and its first use saves the server's address under ApiClient.baseUrlKey. Results
 * are read from view-model state flows through settle, which pumps the main looper until the state
 * is no longer Loading. Tests that need a user call logIn first, which stores the access token
 * under AuthInterceptor.tokenKey before any later call is made.
 */
package com.zalvara.connect.presentation.core.account

import com.zalvara.connect.apac.BeinApplication
import com.zalvara.connect.apac.SingletonCImpl
import android.os.Looper
import app.network.BaseUrlStore
import app.network.GsonConverterProvider
import app.network.OkHttpClientProvider
import app.network.RetrofitProvider
import app.delegate.RepositoryDelegate
import app.delegate.DelegatingAdapter
import com.zalvara.connect.data.datasource.social.SocialRemoteDataSource
import com.zalvara.connect.domain.request.social.LinkSocialMediasRequest
import com.zalvara.connect.domain.request.social.UnLinkSocialMediasRequest
import com.zalvara.connect.domain.usecases.GetSocialAccountsUseCase
import com.zalvara.connect.domain.usecases.LinkSocialMediasUseCase
import com.zalvara.connect.domain.usecases.UnLinkSocialMediasUseCase
import com.zalvara.connect.presentation.core.account.social.LinkSocialAccountViewModel
import com.zalvara.connect.presentation.core.account.social.LinkSocialAccountViewModel.SocialMediaTypeEnum
import com.zalvara.connect.data.datasource.account.AccountRemoteDataSource
import com.zalvara.connect.data.datasource.login.LoginRemoteDataSource
import com.zalvara.connect.data.datasource.password.PasswordRemoteDataSource
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.request.password.ChangePasswordRequest
import com.zalvara.connect.domain.usecases.ChangePasswordUseCase
import com.zalvara.connect.domain.usecases.DeleteAccountUseCase
import com.zalvara.connect.domain.usecases.ResetPasswordUseCase
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.core.account.changePassword.ChangePasswordViewModel
import com.zalvara.connect.presentation.core.account.deleteAccount.DeleteAccountViewModel
import com.zalvara.connect.presentation.login.login.LoginEmailViewModel
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.LoginUiMapper
import com.zalvara.connect.domain.models.login.Login
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.domain.usecases.LoginUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.data.datasource.profile.ProfileRemoteDataSource
import com.zalvara.connect.data.datasource.user.UserRemoteDataSource
import com.zalvara.connect.domain.mappers.UserMapper
import com.zalvara.connect.domain.request.profile.UpdatePhoneOtpRequest
import com.zalvara.connect.domain.request.profile.UpdateProfileRequest
import com.zalvara.connect.domain.usecases.ForgotPasswordSendOtpOrEmailUseCase
import com.zalvara.connect.domain.usecases.GetCurrentUserUseCase
import com.zalvara.connect.domain.usecases.UpdatePhoneOtpUseCase
import com.zalvara.connect.domain.usecases.UpdateProfileUseCase
import com.zalvara.connect.domain.usecases.VerifyOtpForResetPasswordUseCase
import com.zalvara.connect.presentation.core.account.profile.updateUser.UpdateUserInfoViewModel
import com.zalvara.connect.presentation.core.account.profile.verifyPhone.UpdateVerifyPhoneViewModel
import disaster.DisasterModeHandler
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.RemoteRepository

/** Account jobs through their view models, use cases and data sources against the local backend. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * The server is started per test instance, and stop() shuts it after each test.
     */
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The casts throw if the application is not BeinApplication or its component is not
     * SingletonCImpl.
     */
    private val dataStore = ((context as BeinApplication).generatedComponent() as SingletonCImpl).dataStoreRepository()
    /**
     * The client is built on first access, so the base-URL save runs once per test instance, after
     * the server has started.
     */
    private val client by lazy {
        // As the About screen's server choice does.
        runBlocking { dataStore.saveString(ApiClient.baseUrlKey, server.baseUrl()) }
        // BaseUrlStore receives a fixed default address, while the data store key written above
        // holds the local server's address.
        ApiClient(BaseUrlStore("https://mobileservice.apac.example/"), OkHttpClientProvider(context, dataStore),
            RetrofitProvider(), GsonConverterProvider(), dataStore, DisasterModeHandler(), context)
    }

    /**
     * Each call makes a fresh LoginEmailViewModel, so every login attempt is read from new state
     * and not from an earlier result.
     */
    private fun viewModel() =
        LoginEmailViewModel(dataStore, LoginUseCase(RemoteRepository(LoginRemoteDataSource(client))), LoginUiMapper())

    /**
     * The loop runs at most 200 rounds, each idling the main looper, then returning at once if the
     * state has left Loading, else sleeping 25 ms. That gives about 5 seconds of sleep in total.
     * If the state is still Loading after that, it is returned as is, so the caller's assertion
     * fails on Loading.
     */
    private fun settle(state: () -> Status): Status {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (state() != Status.Loading) return state()
            Thread.sleep(25)
        }
        return state()
    }

    private fun LoginEmailViewModel.await(request: LoginRequest): Status {
        // A new DataLoader is passed for each login. The result is read from the view model's
        // login flow, not from the loader.
        login(DataLoader<Login>(), request)
        return settle { login.value.state }
    }

    // Logs in and keeps the session token where AuthInterceptor reads it.
    private fun logIn(email: String, password: String) {
        val vm = viewModel()
        // LoginType 1 is the value each email login here passes.
        assertEquals(Status.Success, vm.await(LoginRequest(email, password, 1)))
        // The !! chain throws if the success response lacks a user or token, so logIn fails loudly
        // there.
        runBlocking { dataStore.saveString(AuthInterceptor.tokenKey, vm.login.value.data!!.User!!.accessToken!!) }
    }

    @Test
    fun changePasswordNeedsTheCurrentOneThenTheNewOneLogsIn() {
        logIn("free@zalvara.test", "Secret123")
        val repository = RemoteRepository(PasswordRemoteDataSource(client))
        val vm = ChangePasswordViewModel(ChangePasswordUseCase(repository), ResetPasswordUseCase(repository))
        // A wrong current password must give Failed before the right one is tried.
        vm.changePassword(ChangePasswordRequest("not-it", "NewSecret9"))
        assertEquals(Status.Failed, settle { vm.changePasswordUiState.value.state })
        // A second view model is used so that settle reads only the second request's state, not
        // the first one's Failed.
        val again = ChangePasswordViewModel(ChangePasswordUseCase(repository), ResetPasswordUseCase(repository))
        again.changePassword(ChangePasswordRequest("Secret123", "NewSecret9"))
        assertEquals(Status.Success, settle { again.changePasswordUiState.value.state })
        // A fresh login with the new password proves the change reached the backend.
        assertEquals(Status.Success, viewModel().await(LoginRequest("free@zalvara.test", "NewSecret9", 1)))
    }

    @Test
    fun aDeletedAccountCanNoLongerLogIn() {
        logIn("free@zalvara.test", "Secret123")
        // Delete goes through RepositoryDelegate, while the other jobs here use RemoteRepository.
        val vm = DeleteAccountViewModel(DeleteAccountUseCase(RepositoryDelegate(AccountRemoteDataSource(client))))
        vm.deleteAccount(DataLoader<ResponseModel>())
        assertEquals(Status.Success, settle { vm.state.value.state })
        // After deletion, the old credentials must fail to log in.
        assertEquals(Status.Failed, viewModel().await(LoginRequest("free@zalvara.test", "Secret123", 1)))
    }

    // jobs.md 4.13: a linked Facebook account logs in to its user; once unlinked its token no longer does.
    @Test
    fun aLinkedSocialAccountLogsInUntilItIsUnlinked() {
        logIn("free@zalvara.test", "Secret123")
        // Each call wraps a new DelegatingAdapter, so the three use cases get separate adapters
        // over separate data sources on the same client.
        fun social() = DelegatingAdapter(SocialRemoteDataSource(client))
        val vm = LinkSocialAccountViewModel(GetSocialAccountsUseCase(social()), LinkSocialMediasUseCase(social()),
            UnLinkSocialMediasUseCase(social()), dataStore)
        vm.getCountryAvailableSocialAccounts()
        assertEquals(Status.Success, settle { vm.socialAccountsState.value.state })
        // first throws NoSuchElementException if the backend offers no entry that maps to
        // FACEBOOK.
        val facebook = vm.socialAccountsState.value.data!!.SocialMediaInfos
            .first { vm.getSocialMediaTypeEnum(it.SocialMediaType) == SocialMediaTypeEnum.FACEBOOK }
        vm.linkSocialMedias(LinkSocialMediasRequest(Code = "fb-token-1", SocialMediaType = facebook.SocialMediaType))
        assertEquals(Status.Success, settle { vm.linkSocialAccountState.value.state })
        val linked = viewModel()
        // LoginType 6 with a PartnerToken logs in by the linked token, which must resolve to the
        // signed-in user's email.
        assertEquals(Status.Success, linked.await(LoginRequest(LoginType = 6, PartnerToken = "fb-token-1")))
        assertEquals("free@zalvara.test", linked.login.value.data!!.User!!.email)

        vm.unlinkSocialAccount(UnLinkSocialMediasRequest(facebook.SocialMediaType))
        assertEquals(Status.Success, settle { vm.unlinkSocialAccountState.value.state })
        val unlinked = viewModel()
        // After unlinking, the same token still logs in, but the assertion below requires a
        // different user.
        assertEquals(Status.Success, unlinked.await(LoginRequest(LoginType = 6, PartnerToken = "fb-token-1")))
        assertTrue(unlinked.login.value.data!!.User!!.email != "free@zalvara.test")
    }

    @Test
    fun emailLoginAndAWrongPasswordIsRefused() {
        val vm = viewModel()
        assertEquals(Status.Success, vm.await(LoginRequest("demo@zalvara.test", "Passw0rd!", 1)))
        val user = vm.login.value.data!!.User!!
        assertEquals("demo@zalvara.test", user.email)
        assertTrue(user.accessToken!!.isNotEmpty())

        val refused = viewModel()
        assertEquals(Status.Failed, refused.await(LoginRequest("demo@zalvara.test", "wrong", 1)))
        // The refusal's message text is read from the field named messege.
        assertEquals("The username or password is not correct.", refused.login.value.messege?.Text)
    }

    /**
     * Each call builds a new UpdateUserInfoViewModel with fresh data sources over the shared
     * client.
     */
    private fun profile() = UpdateUserInfoViewModel(UpdateProfileUseCase(RemoteRepository(ProfileRemoteDataSource(client))),
        UpdatePhoneOtpUseCase(RepositoryDelegate(ProfileRemoteDataSource(client))),
        GetCurrentUserUseCase(RemoteRepository(UserRemoteDataSource(client))), UserMapper(), dataStore)

    @Test
    fun aChangedNameIsWhatTheProfileShowsNext() {
        logIn("free@zalvara.test", "Secret123")
        val vm = profile()
        // No call is made before settling, so this relies on the current-user load starting when
        // the view model is built.
        assertEquals(Status.Success, settle { vm.currentUserObservable.value.state })
        // UpdateType 1 sends only the name fields.
        vm.updateProfile(UpdateProfileRequest(Firstname = "Ada", Lastname = "Lovelace", UpdateType = 1))
        assertEquals(Status.Success, settle { vm.updateProfileObservable.value.state })
        // A second view model reloads the user from the backend, so the name comes from the
        // server, not from local state.
        val next = profile()
        assertEquals(Status.Success, settle { next.currentUserObservable.value.state })
        assertEquals("Ada", next.currentUserObservable.value.data!!.name)
    }

    @Test
    fun aNewPhoneNeedsTheCodeSentToIt() {
        logIn("free@zalvara.test", "Secret123")
        val send = profile()
        // The OTP must be sent first; the update requests below are checked against the code
        // issued for this number.
        send.sendOTP(UpdatePhoneOtpRequest("+6590001111"))
        assertEquals(Status.Success, settle { send.sendOtpObservable.value.state })
        val passwords = RemoteRepository(PasswordRemoteDataSource(client))
        // The helper builds the view model and at once sends a type-3 profile update with the
        // given code, so each call makes exactly one verification attempt.
        fun verify(code: String?) = UpdateVerifyPhoneViewModel(UpdateProfileUseCase(RemoteRepository(ProfileRemoteDataSource(client))),
            UpdatePhoneOtpUseCase(RepositoryDelegate(ProfileRemoteDataSource(client))), VerifyOtpForResetPasswordUseCase(passwords),
            ForgotPasswordSendOtpOrEmailUseCase(passwords)).apply {
            updateProfile(UpdateProfileRequest(Phone = "+6590001111", SmsVerificationCode = code, UpdateType = 3))
        }
        val wrong = verify("000000")
        assertEquals(Status.Failed, settle { wrong.updateProfileState.value.state })
        // server.lastOtp reads the code the local server issued for this number.
        val right = verify(server.lastOtp("+6590001111"))
        assertEquals(Status.Success, settle { right.updateProfileState.value.state })
    }
}
