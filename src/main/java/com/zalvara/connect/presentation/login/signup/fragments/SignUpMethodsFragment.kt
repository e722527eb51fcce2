/*
 * Runs the sign-up choice screen: it lists the social sign-up options, sets the
 * already-have-an-account text from the login arguments, and starts a Facebook or Google sign-in
 * when an option is tapped. Both providers return credentials that go to loginViaSocialMedia on
 * the view model. The outcome comes back through the state flow collected in onCreate, which
 * either saves the session and leaves the screen or signs out of both providers and shows an
 * error. The launcher, the initUi and helperLogData fields and the adapter callback are all set up
 * in onViewCreated, and the tap and result handlers later read them.
 */
package com.zalvara.connect.presentation.login.signup.fragments

import analytics.Logger
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.login.sheet.AuthNavHostFragment
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.Message
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.extensions.toJson
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.login.signup.SignUpViewModel
import com.zalvara.connect.presentation.login.loginargs.LoginArgsViewModel
import com.zalvara.connect.domain.uiModel.login.loginArgs.LoginArgsUi
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper
import com.zalvara.connect.presentation.sdk.firebase.FirebaseHelper
import com.zalvara.connect.presentation.utils.enums.SocialLoginTypeEnum
import com.google.gson.reflect.TypeToken
import com.zalvara.connect.presentation.databinding.FragmentSignUpMethodsBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import navigation.navigateBack
import navigation.navigateSafe
import com.zalvara.connect.presentation.utils.PreferenceKeys
import app.signup.SignUpMethodsArgs
import app.login2.FacebookLoginHelper
import app.login2.GoogleLoginHelper
import com.zalvara.connect.domain.models.loginargs.SocialMedia
import com.zalvara.connect.presentation.poster.vertical.adapter.OnAirAdapter
import timber.log.Timber
import androidx.media3.ui.PlayerControlViewClickListener

/**
 * Fragment typed by its binding and SignUpViewModel; the Hilt_ base supplies the injected fields,
 * binding and getDialogHelper.
 */
class SignUpMethodsFragment : Hilt_SignUpMethodsFragment<FragmentSignUpMethodsBinding, SignUpViewModel>() {
    /**
     * Built lazily from ViewModelProvider(this), so it is scoped to this fragment and first
     * created when onCreate starts collecting its state.
     */
    val viewModel: SignUpViewModel by lazy {
        ViewModelProvider(this)[SignUpViewModel::class.java]
    }
    val navArgs: SignUpMethodsArgs by navArgs<SignUpMethodsArgs>()
    /**
     * A separate fragment-scoped view model, used only when the screen arrives without login
     * arguments.
     */
    private val loginArgsViewModel: LoginArgsViewModel by viewModels()
    /**
     * Both fields stay null until the data-store read launched at the end of onViewCreated
     * finishes; the Success branch passes them to analytics as they are at that moment.
     */
    var initUi: InitUi? = null
    var helperLogData: String? = null

    /**
     * Assigned near the end of onViewCreated and read only when the Google option is tapped, which
     * can only happen after that.
     */
    lateinit var loginResultLauncher: ActivityResultLauncher<Intent>

    @Inject
    lateinit var googleloginManager: GoogleLoginHelper

    @Inject
    lateinit var facebookLoginManager: FacebookLoginHelper


    @Inject
    lateinit var signUpSocialMediaAdapter: OnAirAdapter

    @Inject
    lateinit var brazeHelper: BrazeHelper

    @Inject
    lateinit var appsFlyerHelper: AppsFlyerHelper

    @Inject
    lateinit var firebaseHelper: FirebaseHelper

    /**
     * Passing false leaves attaching the view to the container to the fragment machinery.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSignUpMethodsBinding {
        return FragmentSignUpMethodsBinding.inflate(inflater, container, false)
    }

    // region LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection starts in onCreate, before any view exists, so every branch reaches the
        // loading layout through binding?. and does nothing to it when there is no view.
        viewModel.loginUserSignUpMethodStateReadOnly.collectWhenCreated(this) { uiState ->
            when (uiState.state) {
                Status.Success -> {
                    binding?.loadingLayout?.root?.makeMeGone()
                    // Analytics receive the returned user, helperLogData as the device ID and the
                    // stored language, and any of these may be null.
                    Logger.setUpAnalytics(
                        brazeHelper = brazeHelper,
                        appsFlyerHelper = appsFlyerHelper,
                        firebaseHelper = firebaseHelper,
                        user = uiState.data?.User,
                        deviceID = helperLogData,
                        language = initUi?.Language
                    )

                    // runBlocking makes the three saves finish before the state is cleared and the
                    // screen is left, so the next screen reads the new values. A null token is
                    // stored as an empty string and a missing spoiler flag as false.
                    runBlocking {
                        viewModel.saveStringToDataStore(
                            uiState.data?.User?.accessToken ?: "", AuthInterceptor.tokenKey
                        )
                        viewModel.saveStringToDataStore( uiState.data?.User.toJson(), PreferenceKeys.userData )
                        viewModel.saveBooleanToDataStore(uiState.data?.User?.spoilerMode ?: false, PreferenceKeys.spoilerMode)
                    }
                    viewModel.removeLoginUserSignUpMethodFragment()
                    // Copied to a local val so the is check smart-casts it; inside the auth sheet
                    // host the host is told about the login, anywhere else the screen just goes
                    // back.
                    val parentFragment = parentFragment
                    when (parentFragment) {
                        is AuthNavHostFragment -> {
                            parentFragment.notifyLogin()
                        }

                        else -> navigateBack()
                    }
                }

                Status.Failed -> {
                    binding?.loadingLayout?.root?.makeMeGone()
                    // A rejected sign-up also ends the provider session, so the next tap starts a
                    // new Facebook or Google sign-in.
                    facebookLoginManager.logOut()
                    googleloginManager.signOut()
                    getDialogHelper().get().showErrorDialog(
                        context = requireContext(),
                        message = uiState.messege, navController = findNavController(), requireActivity(), false
                    )
                    viewModel.removeLoginUserSignUpMethodFragment()
                }

                // Handled exactly like Failed: the loading layout is hidden, both providers are
                // signed out, an error dialog is shown and the state is cleared.
                Status.Exception -> {
                    facebookLoginManager.logOut()
                    googleloginManager.signOut()
                    binding?.loadingLayout?.root?.makeMeGone()
                    getDialogHelper().get().showErrorDialog(
                        context = requireContext(),
                        message = uiState.messege, navController = findNavController(), requireActivity(), false
                    )
                    viewModel.removeLoginUserSignUpMethodFragment()
                }

                else -> Unit
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.rvSocialMedia?.apply {
            adapter = signUpSocialMediaAdapter
            setVerticalLayoutManager()
        }
        // Null when the screen is opened without login arguments.
        val args = navArgs.loginArgsUi
        if (args == null) {
            // Opened without the login arguments (the /signup link, the account's sign-up
            // action): they are loaded here, as the login screen loads them.
            loginArgsViewModel.getLoginArgs()
            viewLifecycleOwner.lifecycleScope.launch {
                // Only a Success state with non-null data reaches showLoginArgs; loading and error
                // states are ignored, and collection stops with the view's lifecycle.
                loginArgsViewModel.logIngArgs.collect { state -> state.data?.takeIf { state.state == Status.Success }?.let { showLoginArgs(it) } }
            }
        } else {
            showLoginArgs(args)
        }
        binding?.customTopBar?.setHeaderText(getString(R.string.title_home_text))
        binding?.tvAccount?.setOnClickListener {
            // Forwards the navigation argument as received, so it is still null when the arguments
            // were loaded on this screen.
            val action =
                SignUpMethodsFragmentDirections.actionSignUpMethodsFragmentToLoginFragment(
                    loginArgsUi = navArgs.loginArgsUi
                )
            findNavController().navigateSafe(action)
        }
        binding?.customTopBar?.setOnBackClickListener {
            navigateBack()
        }
        // Sign-up with an email address or phone number goes on to the email sign-up screen.
        binding?.tvEmailOrPhoneLogin?.setOnClickListener(PlayerControlViewClickListener(this, 21))
        // The adapter (kind 8) hands the tapped item to onReminderClick; login type 6 is Facebook
        // and 5 Google, as in LoginResultHandler.
        signUpSocialMediaAdapter.onReminderClick = { socialMediaUi: SocialMedia ->
            when (socialMediaUi.LoginType) {
                6 -> {
                    // On success the loading layout is shown and the credentials go to
                    // loginViaSocialMedia, whose result arrives in the onCreate collector; the
                    // second callback shows a cancelled dialog.
                    facebookLoginManager.logInWithFacebook(this,
                        { userId, userName, email, source, accessToken ->
                            binding?.loadingLayout?.root?.makeMeVisible()
                            viewModel.loginViaSocialMedia(
                                id = userId,
                                name = userName,
                                email = email,
                                source = source,
                                token = accessToken
                            )
                        },
                        {
                            Timber.tag("error").d(it)
                            getDialogHelper().get().showErrorDialog(
                                message = Message(
                                    Title = getString(R.string.title_cancelled),
                                    Text = getString(R.string.message_login_cancelled)
                                ),
                                context = requireContext(),
                                navController = findNavController(), activity = requireActivity()
                            )
                        })
                }

                5 -> {
                    // When Play Services is missing the user gets a short toast and no sign-in is
                    // attempted.
                    if (googleloginManager.isAvailable(context = requireContext())) {
                        // The launcher is handed over on each tap, so the Google helper starts its
                        // sign-in intent through this fragment's registration.
                        googleloginManager.setIntentLauncher(loginResultLauncher)
                        googleloginManager.signIn(
                            onFailure = { exception ->
                                Timber.tag("error").d(exception.message)
                            })
                    } else {
                        Toast.makeText(
                            requireContext(), "Google Play Services is not available", Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                else -> Unit
            }
        }
        // The result lands here. Only RESULT_OK is passed on to the Google helper, and a cancelled
        // or failed activity result is dropped without a message.
        loginResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                googleloginManager.resultData(
                    data = data,
                    onSignInSuccess = { userId: String, userName: String, email: String, source: String, token: String ->
                        binding?.loadingLayout?.root?.makeMeVisible()
                        viewModel.loginViaSocialMedia(
                            id = userId,
                            name = userName,
                            email = email,
                            source = source,
                            token = token
                        )
                    },
                    onSignInFailure = { exception ->
                        Timber.tag("error").d(exception.message)
                    })
            }
        }
        // Runs on the fragment's lifecycle scope. initUi is parsed from the JSON stored under
        // PreferenceKeys.initUi, and helperLogData is read as a plain string.
        lifecycleScope.launch {
            val string = viewModel.readStringFromDataStore(PreferenceKeys.initUi)
            initUi = gSon.fromJson(string, object : TypeToken<InitUi>() {}.type)
            helperLogData = viewModel.readStringFromDataStore(PreferenceKeys.helperLogData)
        }
    }

    private fun showLoginArgs(args: LoginArgsUi) {
        // The social options list is replaced each time arguments arrive, whether from navigation
        // or from the load started above.
        signUpSocialMediaAdapter.submitList(args?.socialMedias)
        // A null internalLogins list throws here. A null entry maps to a null loginType and
        // matches neither 1 nor 2.
        val loginTypes = args?.internalLogins?.map { it?.LoginType }!!
        // For example, login types [1, 2] choose the subscriptions label, [1] the login label, [2]
        // the password label, and [] or [null] an empty text.
        val textAccount = when {
            loginTypes.contains(1) && loginTypes.contains(2) -> getString(R.string.label_already_have_account_or_logged_in_before_subscriptions)
            loginTypes.contains(1) -> getString(R.string.label_already_have_account_or_logged_in_before_login)

            loginTypes.contains(2) -> getString(R.string.label_already_have_account_or_logged_in_before_password)

            else -> ""
        }
        binding?.tvAccount?.setText(textAccount)
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
