/*
 * Shows the login options screen. On creation it asks LoginArgsViewModel for login arguments, and
 * each successful result fills the partner and social-media lists, the terms text, the sign-up
 * link, the sign-in label and the background image. A second flow, viewModel.login, reports each
 * sign-in outcome. On success it sends analytics, blocks while the token, user JSON and spoiler
 * flag are written to the data store, then hands control to the parent fragment or navigates up.
 * On failure it ends both social sign-ins and shows an error dialog. Click listeners, adapters and
 * the activity result launcher are attached in onViewCreated, once the view exists.
 */
package com.zalvara.connect.presentation.login.loginargs

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.collectWhenResumed
import com.zalvara.connect.extensions.createGradientDrawable
import com.zalvara.connect.extensions.fadeIn
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.setHorizontalLayoutManager
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.extensions.toJson
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper
import com.zalvara.connect.presentation.sdk.firebase.FirebaseHelper
import com.zalvara.connect.presentation.utils.enums.SubscriptionFlowEnum
import com.google.gson.reflect.TypeToken
import base.ui.AccountNavFragment
import com.zalvara.connect.presentation.poster.vertical.adapter.OnAirAdapter
import app.login.sheet.AuthNavHostFragment
import app.binding.LoginFragmentBinding
import app.subscription.ClickActionListener
import dagger.hilt.android.AndroidEntryPoint
import navigation.navigateUp
import app.login.LoginResultHandler
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.login.LoginNavClickListener
import com.zalvara.connect.presentation.utils.PreferenceKeys
import app.login2.FacebookLoginHelper
import app.login2.GoogleLoginHelper
import textlinks.TextLinkClickHandler
import app.proxy.StringUtils
import analytics.Logger.setUpAnalytics
import device.DeviceUtils

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment<LoginFragmentBinding, LoginArgsViewModel>() {

    /**
     * Scoped to this fragment, so the view model and its flows last as long as the fragment does.
     */
    val viewModel: LoginArgsViewModel by viewModels()

    /**
     * Both adapters are injected under the same type; the code gives partners handler code 1 and
     * social media code 0.
     */
    @Inject
    lateinit var partnerAdapter: OnAirAdapter

    @Inject
    lateinit var socialMediaAdapter: OnAirAdapter

    @Inject
    lateinit var brazeHelper: BrazeHelper

    @Inject
    lateinit var appsFlyerHelper: AppsFlyerHelper

    @Inject
    lateinit var firebaseHelper: FirebaseHelper

    /**
     * Null until the data store read at the end of onCreate finishes; passed unchanged to
     * setUpAnalytics.
     */
    var helperLogData: String? = null
    /**
     * Set only by the last coroutine in onCreate; its Language goes to setUpAnalytics.
     */
    var initUi: InitUi? = null
    /**
     * Set by the first coroutine in onCreate from the stored country code.
     */
    var currentCountry: SubscriptionFlowEnum? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = LoginFragmentBinding.inflate(inflater, container, false)

    lateinit var googleloginManager: GoogleLoginHelper
    lateinit var facebookLoginManager: FacebookLoginHelper
    /**
     * Null until onViewCreated registers it.
     */
    var activityLauncher: ActivityResultLauncher<Intent>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts the load whose result logIngArgs emits; the collector below handles it.
        viewModel.getLoginArgs()

        lifecycleScope.launch {
            val initUiJson = viewModel.readStringFromDataStore(PreferenceKeys.INIT_UI)
            val type = object : TypeToken<InitUi>() {}.type
            // This initUi is local to the coroutine, so the field of the same name is not set
            // here.
            val initUi: InitUi? = gSon.fromJson(initUiJson, type)
            // An empty code is passed on when the stored InitUi, its country or its code is
            // missing.
            val currentCountryCode = initUi?.CurrentCountry?.Code ?: ""
            currentCountry = DeviceUtils.fromCountryCode(currentCountryCode)
            Log.d("LoginFragment", "Current Country $currentCountry")
        }

        // Every view access goes through the nullable binding, so each update is skipped when
        // there is no view.
        collectWhenResumed(viewModel.logIngArgs, this){uiState ->
            when (uiState.state) {
                Status.Success -> {
                    uiState.data?.let {
                        partnerAdapter.submitList(it.partners)
                        // Each Success result replaces the list and the click handler, so repeated
                        // emissions don't stack handlers.
                        partnerAdapter.onReminderClick = LoginResultHandler(this@LoginFragment, 1)
                    }

                    uiState.data?.let {
                        socialMediaAdapter.submitList(it.socialMedias)
                        socialMediaAdapter.onReminderClick = LoginResultHandler(this@LoginFragment, 0)
                    }

                    // True when the partner list is empty or absent. In that case the when below
                    // hides rvPartners and sets the title text.
                    val isPartnersAvailable =  uiState.data?.partners?.isEmpty() ?: true
                    // Defaults to true, so the sign-up row shows when data or the flag is missing.
                    val isRegisterOptionAvailable =  uiState.data?.signUpAvailable ?: true
                    // A missing list gives an empty list; null entries stay as null LoginType
                    // values.
                    val internalLoginTypes = uiState.data?.internalLogins?.map { it?.LoginType } ?: emptyList()

                    val actionString = getString(2132017713)
                    // The second string is formatted with actionString as its argument, so
                    // fullText is expected to contain it.
                    val fullText = getString(2132017458, actionString)
                    val spannableString = SpannableString(fullText)

                    val termsColor = ForegroundColorSpan(Color.YELLOW)
                    // If fullText were "Read Terms now" and actionString "Terms", start is 5 and
                    // end is 10. indexOf returns -1 when actionString is absent.
                    val startIndex = fullText.indexOf(actionString)
                    val endIndex = startIndex + actionString.length

                    // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the span uncolored.
                    spannableString.setSpan(termsColor, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    binding?.tvTerms?.text = spannableString

                    binding?.ivLoginImage?.fadeIn()
                    binding?.clContent?.makeMeVisible()

                    // BOTTOM_TOP runs the gradient from the start color at the bottom to the end
                    // color at the top.
                    binding?.flGradient?.background = createGradientDrawable(colorStringStart = "#000000",
                        colorStringEnd = "#339747FF",
                        shape = GradientDrawable.RECTANGLE,
                        gradientType = GradientDrawable.LINEAR_GRADIENT,
                        orientation = GradientDrawable.Orientation.BOTTOM_TOP)

                    if (isRegisterOptionAvailable)
                    {
                        val text = getString(2132017804)
                        val clickableTexts = listOf(getString(2132017785))
                        binding?.flSignUp?.makeMeVisible()

                        binding?.tvCreateAccount?.let {
                            StringUtils.applySupportLinks(
                                requireContext(),
                                text,
                                clickableTexts,
                                2131100603,
                                2131099701,
                                14,
                                it,
                                TextLinkClickHandler(21)
                            )
                        }
                    }else{
                        // Hidden rather than left as is, so a later result without sign-up removes
                        // a row an earlier one showed.
                        binding?.flSignUp?.makeMeGone()
                    }

                    when {
                         // The parent check comes first, so inside AuthNavHostFragment the partner
                         // list is hidden even when partners exist. The else branch keeps whatever
                         // title text the view already has.
                         parentFragment is AuthNavHostFragment -> {
                              binding?.rvPartners?.makeMeGone()
                              binding?.tvProvidersTitle?.makeMeVisible()
                              binding?.tvProvidersTitle?.text = getString(2132017799)
                         }

                         isPartnersAvailable -> {
                            binding?.rvPartners?.makeMeGone()
                            binding?.tvProvidersTitle?.makeMeVisible()
                            binding?.tvProvidersTitle?.text = getString(2132017799)
                         }

                        else -> {
                            binding?.rvPartners?.makeMeVisible()
                            binding?.tvProvidersTitle?.makeMeVisible()
                        }
                    }

                    // The when below covers all three InternalLoginType values, so it needs no
                    // else branch.
                    val internalLoginType = viewModel.determineLoginType(internalLoginTypes)

                    val loginTypeText =
                        when (internalLoginType) {
                            LoginArgsViewModel.InternalLoginType.EMAIL -> getString(2132017756)
                            LoginArgsViewModel.InternalLoginType.PHONE -> getString(2132017762)
                            LoginArgsViewModel.InternalLoginType.EMAIL_PHONE -> getString(2132017757)
                        }

                    binding?.tvSignIn?.text = loginTypeText

                    // The listener carries code 15 and the whole data object; each Success
                    // replaces the earlier listener.
                    binding?.tvCreateAccount?.setOnClickListener(
                        ClickActionListener(
                            15,
                            this@LoginFragment,
                            uiState.data,
                        )
                    )

                    binding?.apply {
                        this.ivLoginImage.loadImageFromUrl(uiState.data?.loginPageImage)
                        this.flGradient.makeMeVisible()
                    }

                    // The loading layout is hidden only after all views are filled; the Failed and
                    // Exception branches hide it too.
                    binding?.loadingLayout?.root?.makeMeGone()

                    Log.d("LoginFragment", "Login Args Success ${uiState.data}")
                }

                Status.Failed -> {
                    // Failure shows the server message, while the Exception branch below passes
                    // the exception to handleException.
                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        uiState.messege,
                        findNavController(),
                        requireActivity()
                    )
                    binding?.loadingLayout?.root?.makeMeGone()
                    Log.d("LoginFragment", "Login Args Failed ${uiState.messege}")
                }
                Status.Exception -> {
                    dialogHelper.get().handleException(
                        requireContext(),
                        uiState.exception,
                        findNavController()
                    )
                    binding?.loadingLayout?.root?.makeMeGone()
                    Log.d("LoginFragment", "Login Args Exception ${uiState.exception}")
                }
                else -> {
                }
            }
        }

        // Unlike the args collector, this one starts once the fragment is created rather than
        // resumed.
        collectWhenCreated(viewModel.login, this){ uiState ->

            when (uiState.state){
                Status.Success -> {
                    binding?.loadingLayout?.root?.makeMeGone()
                    setUpAnalytics(
                        brazeHelper,
                        appsFlyerHelper,
                        firebaseHelper,
                        uiState.data?.User,
                        helperLogData,
                        initUi?.Language
                    )
                    // The session is stored before leaving this screen
                    runBlocking {
                        // An empty token is stored when the user or its token is missing.
                        val authToken = uiState.data?.User?.accessToken ?: ""
                        viewModel.saveStringToDataStore(authToken,AuthInterceptor.tokenKey)
                        viewModel.saveStringToDataStore(uiState.data?.User.toJson(), PreferenceKeys.USER)
                        // Spoiler mode is stored as false when absent.
                        viewModel.saveBooleanToDataStore(uiState.data?.User?.spoilerMode ?: false, PreferenceKeys.SPOILER_MODE)
                    }

                    // Which parent hosts this screen decides what happens after login.
                    // AccountNavFragment gets false, and any other parent falls back to
                    // navigateUp.
                    when (val parent = parentFragment) {
                        is AuthNavHostFragment -> parent.notifyLogin()
                        is AccountNavFragment -> parent.onLoginCompleted(false)
                        else -> navigateUp()
                    }

                    Log.d("LoginFragment", "Login  Exception ${uiState.data}")
                }
                Status.Failed -> {
                    binding?.loadingLayout?.root?.makeMeGone()
                    // Both social sign-ins are ended on failure, before the error dialog appears.
                    facebookLoginManager.logOut()
                    googleloginManager.signOut()

                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        uiState.messege,
                        findNavController(),
                        requireActivity()
                    )
                    Log.d("LoginFragment", "Login  Exception ${uiState.messege}")
                }
                Status.Exception -> {
                    facebookLoginManager.logOut()
                    googleloginManager.signOut()
                    binding?.loadingLayout?.root?.makeMeGone()
                    // This branch shows uiState.messege in the error dialog; uiState.exception is
                    // only logged.
                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        uiState.messege,
                        findNavController(),
                        requireActivity()
                    )
                    Log.d("LoginFragment", "Login  Exception ${uiState.exception}")
                }
                else -> {}
            }
        }

        // initUi and helperLogData stay null until this read finishes. A login success that
        // arrives earlier passes those nulls to setUpAnalytics.
        lifecycleScope.launch {
            val initUiJson = viewModel.readStringFromDataStore(PreferenceKeys.INIT_UI)
            val type = object : TypeToken<InitUi>() {}.type
            // Unlike the first coroutine, this one assigns the fields used by setUpAnalytics.
            initUi = gSon.fromJson(initUiJson, type)
            // HELPER_LOG is read after INIT_UI in the same coroutine, so helperLogData can still
            // be null while initUi is set.
            helperLogData = viewModel.readStringFromDataStore(PreferenceKeys.HELPER_LOG)
        }

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Results of activities launched through activityLauncher go to LoginResultHandler with
        // code 22.
        activityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            LoginResultHandler(this, 22)
        )

        // The skip and sign-in buttons share one listener type, told apart by codes 0 and 1.
        binding?.ivSkip?.setOnClickListener(LoginNavClickListener(this, 0))

        binding?.tvSignIn?.setOnClickListener(LoginNavClickListener(this, 1))

        // Adapters are attached here while their lists arrive later from the args collector.
        // Partners scroll vertically, social media horizontally.
        binding?.rvPartners?.let { recyclerView ->
            recyclerView.adapter = partnerAdapter
            recyclerView.setVerticalLayoutManager()
        }

        binding?.rvSocialMedia?.let { recyclerView ->
            recyclerView.adapter = socialMediaAdapter
            recyclerView.setHorizontalLayoutManager()
        }
    }

}
