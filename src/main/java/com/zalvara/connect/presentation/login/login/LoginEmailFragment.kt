/*
 * Runs an email-and-password login screen. It wires input watchers and click handlers to the view
 * binding, then watches the view model's login state. On success it records analytics and stores
 * the access token, the serialized user and the spoiler flag through the view model. It then
 * either opens email verification or hands control back to a hosting parent fragment. Setup data
 * for analytics is read from the data store in a coroutine that runs beside the login flow, not
 * before it.
 */
package com.zalvara.connect.presentation.login.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.LoginEmailBinding
import app.callbacks.OnClickDispatcher
import app.login.email.LoginEmailCallback
import app.login.email.LoginEmailToVerifyEmailAction
import app.login.email.LoginInputWatcher
import app.login.sheet.AuthNavHostFragment
import com.zalvara.connect.presentation.utils.PreferenceKeys
import base.ui.AccountNavFragment
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.extensions.hideKeyboard
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.showKeyboard
import com.zalvara.connect.extensions.toJson
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.login.login.LoginEmailViewModel.LoginEmailDirections
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper
import com.zalvara.connect.presentation.sdk.firebase.FirebaseHelper
import com.zalvara.connect.presentation.utils.enums.LoginTypeEnum
import com.google.gson.reflect.TypeToken
import analytics.Logger.setUpAnalytics
import navigation.navigateBack
import inputs.setupInput
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.util.NavigationHelper.navigateToDirections

/**
 * Login results are collected from onCreate, while inputs and listeners are set up in
 * onViewCreated, so the collector is in place before the view exists.
 */
class LoginEmailFragment :
    Hilt_LoginEmailFragment<LoginEmailBinding, LoginEmailViewModel>() {

    // --- DI injections ---
    @Inject
    lateinit var brazeHelper: BrazeHelper

    @Inject
    lateinit var appsFlyerHelper: AppsFlyerHelper

    @Inject
    lateinit var firebaseHelper: FirebaseHelper

    companion object {
        const val INITIAL_VALUE: Int = 0
    }

    /**
     * Parsed from the INIT_UI data store entry in onViewCreated; its Language is passed to
     * setUpAnalytics and stays null until that read finishes.
     */
    var initUi: InitUi? = null
    /**
     * Raw HELPER_LOG string from the data store, handed to setUpAnalytics as it is.
     */
    var helperLog: String? = null

    val viewModel: LoginEmailViewModel by viewModels()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): LoginEmailBinding {
        return LoginEmailBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.loadingLayout?.root?.makeMeVisible()

        // Only Success, Failed and Exception change the screen, and each emission is handled on
        // its own with no memory of earlier ones.
        viewModel.login.collectWhenCreated(this) { state ->
            when (state.state) {
                Status.Success -> {
                    // UI loading gone
                    binding?.loadingLayout?.root?.makeMeGone()

                    setUpAnalytics(
                        brazeHelper,
                        appsFlyerHelper,
                        firebaseHelper,
                        state.data?.User,
                        helperLog,
                        initUi?.Language,
                    )

                    // A missing user or token becomes an empty string, so an empty token is
                    // written rather than the write being skipped.
                    val tokenA = state.data?.User?.accessToken.orEmpty()

                    // The token is stored under the key the interceptor class exposes, so both
                    // sides refer to the same entry.
                    viewModel.saveStringToDataStore(tokenA, AuthInterceptor.tokenKey)
                    viewModel.saveStringToDataStore(state.data?.User.toJson(), PreferenceKeys.USER)

                    // A missing user or flag is stored as false.
                    viewModel.saveBooleanToDataStore(
                        state.data?.User?.spoilerMode ?: false,
                        PreferenceKeys.SPOILER_MODE
                    )

                    // sign in flow
                    binding?.loginButton?.hideKeyboard()

                    val isVerified = state.data?.User?.isVerified
                    val authType = state.data?.User?.loginType

                    // An unverified user goes to verification only with the default login type.
                    // For example, isVerified null with loginType equal to DEFAULT's value leads
                    // to VERIFY_EMAIL_FRAGMENT. isVerified false with another type, or any
                    // verified user, leads to HOME_FRAGMENT.
                    val destination = when {

                        // prioritize email verification
                        isVerified != true -> {
                            // DEFAULT's value is converted to Int before the comparison, because
                            // loginType is compared as a number.
                            if (authType == LoginTypeEnum.DEFAULT.value.toInt()) LoginEmailDirections.VERIFY_EMAIL_FRAGMENT
                            else LoginEmailDirections.HOME_FRAGMENT
                        }
                        // default to home if none of the above
                        else -> LoginEmailDirections.HOME_FRAGMENT
                    }

                    // navigate based on the determined destination
                    when (destination) {
                        LoginEmailDirections.HOME_FRAGMENT -> {
                            // Let a hosting parent fragment finish the flow when there is one.
                            val parent = parentFragment
                            // The parent type decides who closes the flow; an account host is told
                            // to finish with false, and an auth host is told that login happened.
                            when (parent) {
                                is AccountNavFragment -> {
                                    parent.finishAccountFlow(false)
                                }
                                is AuthNavHostFragment -> {
                                    parent.notifyLogin()
                                }
                                else -> {
                                    // fallback
                                    navigateBack()
                                }
                            }
                        }


                        LoginEmailDirections.VERIFY_EMAIL_FRAGMENT -> {
                            // The address passed to verification is taken from the email field as
                            // typed, not from the login response.
                            navigateToDirections(
                                findNavController(),
                                LoginEmailToVerifyEmailAction(
                                    userEmail = binding?.emailInput?.text.toString()
                                ),
                            )
                        }
                    }
                }

                // Failed and Exception are handled the same way, and any other status leaves the
                // screen untouched, so the loading view stays as it is.
                Status.Failed, Status.Exception -> {
                    // Dismiss keyboard, hiding loading view, and making UI  interactable again

                    binding?.loginButton?.hideKeyboard()
                    binding?.loadingLayout?.root?.makeMeGone()

                    // The message shown comes from the failed state itself; the nav controller and
                    // activity are handed over so the dialog helper can act on them.
                    dialogHelper.get().showErrorDialog(
                        context = requireContext(),
                        message = state.messege,
                        navController = findNavController(),
                        activity = requireActivity()
                    )

                }

                else -> {
                }
            }
        }
        binding?.loginButton?.disable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.topBar?.setHeaderText(getString(R.string.log_in_video))

        // The back action is delegated to a callback object built with this fragment and the code
        // 0.
        binding?.topBar?.setOnBackClickListener(
            LoginEmailCallback(this, 0)
        )

        binding?.emailInput?.setupInput()
        binding?.passwordInput?.setupInput()

        val t1 = binding?.emailInput
        val t2 = binding?.passwordInput
        // One watcher instance is given both fields and attached to each, so an edit in either
        // field runs the same handler with both inputs in reach.
        val textInputWatcher = LoginInputWatcher(t1, t2, this, 0)

        t1?.addTextChangedListener(textInputWatcher)
        t2?.addTextChangedListener(textInputWatcher)

        // Link taps go through a shared dispatcher that is identified by the code 15.
        binding?.linkText?.setOnClickListener(
            OnClickDispatcher(this, 15)
        )
        // Tapping login runs LoginEmailClickAction with this fragment.
        binding?.loginButton?.setOnClick(
            LoginEmailClickAction(this)
        )

        // The button starts disabled each time the view is created, whatever text the inputs hold.
        binding?.loginButton?.disable()

        // initUi and helperLog start as null and are filled by this coroutine, so a login result
        // that arrives before both reads finish passes null values to setUpAnalytics.
        lifecycleScope.launch {
            val initUiString = viewModel.readStringFromDataStore(PreferenceKeys.INIT_UI)
            // Gson returns null for a null input string, so a missing INIT_UI entry leaves initUi
            // null instead of throwing.
            initUi = gSon.fromJson(
                initUiString,
                object : TypeToken<InitUi>() {}.type
            )
            // read helper log
            helperLog = viewModel.readStringFromDataStore(PreferenceKeys.HELPER_LOG)
        }

        // Focus and the keyboard go to the email field once setup is done.
        binding?.emailInput?.showKeyboard(requireContext())
    }
}
