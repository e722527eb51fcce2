/*
 * Collects a new user's first and last name during sign-up, then logs that user in and picks the
 * next screen. The fragment shares an activity-scoped SignUpViewModel with the other sign-up
 * screens. In onCreate it observes two states from it: a sign-up result, which on success starts
 * loginUser, and a login result, which on success sets up analytics, stores the token, the user
 * JSON and the spoiler flag, then navigates. onViewCreated sets up the views and reads init and
 * helper data from DataStore in a coroutine. A failed sign-up shows a dialog and hides the
 * included container; a failed login is only logged.
 */
package com.zalvara.connect.presentation.login.signup.fragments

import base.ui.AccountNavFragment
import analytics.Logger
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.login.sheet.AuthNavHostFragment
import app.binding.SignUpAccountNameBinding
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.createGradientDrawable
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.showKeyboard
import com.zalvara.connect.extensions.toJson
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.login.signup.SignUpViewModel
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper
import com.zalvara.connect.presentation.sdk.firebase.FirebaseHelper
import com.zalvara.connect.presentation.subscription.packages.SelectAPlanFragment
import com.zalvara.connect.presentation.utils.enums.VerifiedType
import com.zalvara.connect.presentation.utils.string.SupportLinksHelper
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.login.email.LoginInputWatcher
import navigation.util.NavigationHelper.navigateToAction
import navigation.util.NavigationHelper.navigateToDirections
import com.zalvara.connect.presentation.utils.PreferenceKeys

class SignUpAccountName : Hilt_SignUpAccountName<SignUpAccountNameBinding, SignUpViewModel>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SignUpAccountNameBinding =
        SignUpAccountNameBinding.inflate(inflater, container, false)

    /**
     * The view model is keyed to requireActivity(), so every fragment in the same activity gets
     * this instance and its sign-up request. Because it is lazy, it is created on first access,
     * which must happen while the fragment is attached.
     */
    private val signUpViewModel: SignUpViewModel by lazy {
        ViewModelProvider(requireActivity())[SignUpViewModel::class.java]
    }

    fun getViewModel(): SignUpViewModel = signUpViewModel

    lateinit var supportLinksHelper: SupportLinksHelper

    lateinit var loginRequest: LoginRequest

    /**
     * Returns without calling the view model when loginRequest is unset, since reading an
     * unassigned lateinit would throw. Otherwise it waits one second and then starts the login.
     */
    suspend fun loginUser(){
        if (!::loginRequest.isInitialized) return
        kotlinx.coroutines.delay(1000)
        getViewModel().loginUser(loginRequest)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only Success, Failed and Exception are handled. Any other state is ignored, so the
        // included container stays as it is.
        getViewModel().signUpUserStateReadOnly.collectWhenCreated(this) {
            when (it.state) {
                Status.Success -> {
                    Log.d("SignUpAccountName", "UserAccountName Sign Up Request :  ${getViewModel().signUpRequest}")
                    loginUser()
                }
                Status.Failed -> {
                    Log.d("SignUpAccountName", "UserAccountName Sign Up Failed : ${it.messege?.Text}")
                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        it.messege,
                        findNavController(),
                        requireActivity(),
                        shouldOpenDirectlyAction = false
                    )
                    binding?.run {
                        includedLayout.container.makeMeGone()
                    }
                }
                Status.Exception -> {
                    Log.d("SignUpAccountName", "UserAccountName Sign Up Exception : ${it.messege?.Text}")
                    dialogHelper.get().handleException(requireContext(), it.exception, findNavController())
                    binding?.run {
                        includedLayout.container.makeMeGone()
                    }
                }
                else -> Unit
            }
        }

        // Only Success falls through to the saving and navigation after this when. Failed,
        // Exception and every other state return from the lambda, so nothing is stored and the
        // screen does not change.
        getViewModel().loginUserStateReadOnly.collectWhenCreated(this) {
            when (it.state) {
                Status.Success -> {
                    binding?.run {
                        includedLayout.container.makeMeGone()
                    }

                    // initData and helperLogData are filled asynchronously in onViewCreated, so
                    // either may still be null here if login finishes first.
                    Logger.setUpAnalytics(
                        brazeHelper,
                        appsFlyer,
                        firebaseHelper,
                        it.data?.User,
                        helperLogData,
                        initData?.Language
                    )
                    // A missing user or token is stored as an empty string rather than skipped.
                    val token = it.data?.User?.accessToken ?: ""
                    getViewModel().saveStringToDataStore(
                        token,
                        AuthInterceptor.tokenKey
                    )
                }

                Status.Failed -> {
                    Log.d("SignUpAccountName", "UserAccountName Login Failed : ${it.messege?.Text}")
                    return@collectWhenCreated
                }

                Status.Exception -> {
                    Log.d("SignUpAccountName", "UserAccountName Login Exception : ${it.messege?.Text}")
                    return@collectWhenCreated
                }

                else -> {
                    return@collectWhenCreated
                }
            }

            // This is reached only after a successful login. If the user is null, whatever toJson
            // produces for null is saved.
            getViewModel().saveStringToDataStore(it.data?.User.toJson(), PreferenceKeys.LOGIN_USER)
            // A missing spoilerMode is stored as false.
            getViewModel().saveBooleanToDataStore(it.data?.User?.spoilerMode?:false, PreferenceKeys.SPOILER_MODE)

            // The next screen asks for the contact detail that has not yet been verified. A user
            // verified by EMAIL goes to the phone number screen, and one verified by PHONE_NUMBER
            // goes to the email screen. Any other verified type matches no branch, so no
            // navigation happens.
            when {
                getViewModel().getVerifiedType() == VerifiedType.EMAIL -> {
                    navigateToAction(findNavController(), R.id.action_signUpAccountName_to_signUpPhoneNumber)
                }

                getViewModel().getVerifiedType() == VerifiedType.PHONE_NUMBER -> {
                    navigateToAction(findNavController(), R.id.action_signUpAccountName_to_signUpEmailFragment)
                }

                getViewModel().getVerifiedType() == VerifiedType.BOTH -> {
                    // When SelectAPlanFragment.getAfterSignup is non-null, a fully verified user
                    // goes to the payment method screen instead of finishing sign-up.
                    if(SelectAPlanFragment.getAfterSignup !=null){
                    navigateToAction(findNavController(),R.id.action_signUpAccountName_to_paymentMethod)}
                    else {
                        // The host decides how sign-up ends. An AccountNavFragment parent hides
                        // its navigation, and an AuthNavHostFragment parent is told about the
                        // login. Any other parent leads to navigation to the sign-up notification
                        // screen.
                        val parent = parentFragment
                        if (parent is AccountNavFragment) {
                            parent.setNavigationVisible(false)
                        } else if (parent is AuthNavHostFragment) {
                            parent.notifyLogin()
                        } else {
                            navigateToDirections(findNavController(), SignUpAccountNameDirections.navigateToSignUpNotification())
                        }
                    }
                }
            }

        }
    }

    lateinit var brazeHelper: BrazeHelper
    lateinit var appsFlyer: AppsFlyerHelper
    lateinit var firebaseHelper: FirebaseHelper
    /**
     * This stays null until the DataStore read in onViewCreated finishes. It also stays null if
     * Gson returns null for the stored string.
     */
    var initData: InitUi? = null
    var helperLogData :String?=null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getViewModel().removeObservable()

        binding?.topBar?.setHeaderText(getString(R.string.create_your_account_header))
        binding?.topBar?.setOnBackClickListener { findNavController().navigateUp() }

        binding?.gradientView?.background = createGradientDrawable(
            colorStringStart = "#7F529E",
            colorStringEnd = "#3C3C8F",
            shape = GradientDrawable.RECTANGLE,
            gradientType = GradientDrawable.LINEAR_GRADIENT,
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        )

        supportLinksHelper.bindFormattedSupportText(
            requireContext(),
            binding?.supportText,
            findNavController(),
            R.string.txt_create_your_account_support
        )

        // Each toggle passes the new checked state straight to the view model's marketing consent.
        binding?.checkBox?.setOnCheckedChangeListener { _, isChecked ->
            getViewModel().setMarketingConsent(isChecked)
        }

        binding?.firstNameEditText?.showKeyboard(requireContext())

        // One watcher instance is attached to both name fields, so it sees edits from either
        // field.
        val loginInputWatcher = LoginInputWatcher(
            binding?.firstNameEditText, binding?.lastNameEditText, this, 1
        )

        binding?.let {
            it.firstNameEditText.addTextChangedListener(loginInputWatcher)
            it.lastNameEditText.addTextChangedListener(loginInputWatcher)
        }

        // The DataStore reads run in lifecycleScope, so view setup does not wait for them. The
        // local initData shadows the field, so the assignment is qualified with
        // this@SignUpAccountName. The TypeToken gives Gson the InitUi type for parsing.
        lifecycleScope.launch {
            val  initData = getViewModel().readStringFromDataStore(PreferenceKeys.INIT_DATA)
            val typeToken = object : TypeToken<InitUi>() {}.type
            this@SignUpAccountName.initData = gSon.fromJson(initData, typeToken)
            helperLogData = getViewModel().readStringFromDataStore(PreferenceKeys.HELPER_LOG_DATA)

        }

    }
}
