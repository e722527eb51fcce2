/*
 * Signs the user in from a deep link and then ends the flow or returns to the previous screen.
 * onCreate reads the stored InitUi JSON and helper log data, then collects the view model's
 * uiState. onViewCreated starts the login with the nav arguments. When the login succeeds, the
 * fragment sets up analytics, stores the token, user and spoiler setting, and then calls
 * finishFlow. When it fails, the fragment records a redirect flag and message in the companion
 * object, pops back, and selects the account tab.
 */
package com.zalvara.connect.presentation.core.home.deeplink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import analytics.Logger.setUpAnalytics
import com.zalvara.connect.presentation.databinding.FragmentRedirectDeeplinkBinding
import dagger.hilt.android.AndroidEntryPoint
import com.zalvara.connect.extensions.DataLoader
import navigation.finishFlow
import com.zalvara.connect.presentation.utils.PreferenceKeys
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.Message
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.toJson
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper
import com.zalvara.connect.presentation.sdk.firebase.FirebaseHelper
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class RedirectDeeplinkFragment :
    Hilt_RedirectDeeplinkFragment<FragmentRedirectDeeplinkBinding, RedirectDeeplinkViewModel>() {

    val viewModel: RedirectDeeplinkViewModel by viewModels()

    /**
     * Supplies loginType and the optional deeplink that onViewCreated turns into the LoginRequest.
     */
    private val navArgs by navArgs<RedirectDeeplinkFragmentArgs>()

    @Inject
    lateinit var brazeHelper: BrazeHelper

    @Inject
    lateinit var appsFlyerHelper: AppsFlyerHelper

    @Inject
    lateinit var firebaseHelper: FirebaseHelper


    /**
     * Parsed from stored JSON in onCreate; only its Language is used, as the analytics language.
     */
    private var initUi: InitUi? = null

    /**
     * Passed to setUpAnalytics as the device ID.
     */
    private var helperLogData: String? = null

    /**
     * Companion fields belong to the class, not to an instance, so their values outlive this
     * fragment; in this file they are only set in the Failed branch.
     */
    companion object {
        var shouldRedirect: Boolean? = false
        var pendingMessage: Message? = null
    }


    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentRedirectDeeplinkBinding =
        FragmentRedirectDeeplinkBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The reads run in a job owned by lifecycleScope, so initUi and helperLogData stay null
        // until that job has read them.
        runBlocking {
            lifecycleScope.launch {
                viewModel.readStringFromDataStore(PreferenceKeys.initUiKey).let {
                    initUi = gSon.fromJson(
                        it, object : TypeToken<InitUi>() {}.type
                    )
                }
                helperLogData = viewModel.readStringFromDataStore(PreferenceKeys.helperLogDataKey)
            }
        }

        // Each emitted state is handled by its Status; states other than these three are ignored.
        viewModel.uiState.collectWhenCreated(this) { state ->
            when (state.state) {
                Status.Success -> {
                    binding?.loadingView?.root?.makeMeGone()
                    val user = state.data?.User
                    setUpAnalytics(
                        brazeHelper = brazeHelper,
                        appsFlyerHelper = appsFlyerHelper,
                        firebaseHelper = firebaseHelper,
                        user = user,
                        deviceID = helperLogData,
                        language = initUi?.Language
                    )

                    // runBlocking returns only after its body, so these saves are called before
                    // finishFlow ends the flow.
                    runBlocking {
                        // A missing access token is stored as an empty string under the
                        // interceptor's token key.
                        viewModel.saveStringToDataStore(
                            state.data?.User?.accessToken ?: "",
                            AuthInterceptor.tokenKey
                        )
                        state.data?.User.toJson().let { user ->
                            viewModel.saveStringToDataStore(user, PreferenceKeys.userKey)
                        }

                        // A null spoilerMode is stored as false.
                        viewModel.saveBooleanToDataStore(
                            state.data?.User?.spoilerMode ?: false,
                            PreferenceKeys.spoilerModeKey
                        )
                    }
                    finishFlow()
                }

                // An exception only goes back; it leaves shouldRedirect and pendingMessage
                // unchanged.
                Status.Exception -> {
                    findNavController().popBackStack()
                    binding?.loadingView?.root?.makeMeGone()

                }

                // The flag and message are set before popping, so they are already in place when
                // the account tab is selected.
                Status.Failed -> {
                    shouldRedirect = true
                    pendingMessage = state.messege
                    findNavController().popBackStack()
                    // This cast throws if the host activity is not MainActivity.
                    val activity = requireActivity() as MainActivity
                    activity.selectBottomNavItem(R.id.accountFragment)
                    binding?.loadingView?.root?.makeMeGone()
                }

                else -> Unit
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The login is started on every view creation; a null deeplink gives a null PartnerToken,
        // and otherwise the token comes from omniScopeDeeplinkToken(url).
        viewModel.run {
            navArgs.run {
                login(
                    dataLoader = DataLoader(),
                    loginRequest = LoginRequest(
                        LoginType = loginType,
                        PartnerToken = deeplink?.let { url -> omniScopeDeeplinkToken(url) }
                    )
                )
            }
        }
    }

}
