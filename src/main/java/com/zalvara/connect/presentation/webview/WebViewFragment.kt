/*
 * Shows a web page in an embedded WebView, choosing the URL from a type argument: partner and
 * social login pages come from navigation arguments, and support pages come from links stored as
 * JSON in the data store. onCreate reads the stored support links synchronously and subscribes to
 * the view model's login and social-link state flows. onViewCreated then configures the WebView,
 * loads the chosen URL, wires the top bar, and asynchronously reads the stored init UI and
 * language later passed to analytics. A successful login persists the user's token, serialized
 * user and spoiler flag before handing control to the parent fragment, and leaving the view wipes
 * WebView cache, history, form data and all cookies.
 */
package com.zalvara.connect.presentation.webview

import base.ui.AccountNavFragment
import analytics.Logger
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.login.sheet.AuthNavHostFragment
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.init.SupportLinks
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.capitalizeEachWord
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.presentation.utils.enums.WebViewType
import com.zalvara.connect.extensions.toJson
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper
import com.zalvara.connect.presentation.sdk.firebase.FirebaseHelper
import com.google.gson.reflect.TypeToken
import presentation.args.WebViewFragmentArgs
import app.binding.FragmentWebviewBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import navigation.finishFlow
import navigation.navigateBack
import com.zalvara.connect.presentation.utils.PreferenceKeys

class WebViewFragment : Hilt_WebViewFragment<FragmentWebviewBinding, WebViewViewModel>() {

    val viewModel by viewModels<WebViewViewModel>()
    val navArgs by navArgs<WebViewFragmentArgs>()
    /**
     * Stays null when nothing is stored, in which case every support-page type loads an empty URL.
     */
    private var supportLinks: SupportLinks? = null
    /**
     * Filled, together with savedLanguage, by the coroutine at the end of onViewCreated; a login
     * result arriving before that read finishes passes null values to analytics.
     */
    private var initUi: InitUi? = null
    private var savedLanguage: String? = null

    @Inject
    lateinit var brazeHelper: BrazeHelper

    @Inject
    lateinit var appsFlyerHelper: AppsFlyerHelper

    @Inject
    lateinit var firebaseHelper: FirebaseHelper

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWebviewBinding {
        return FragmentWebviewBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blocks the calling thread until the read returns, so supportLinks is already set when
        // onViewCreated picks the URL for a support-page type.
        runBlocking {
            val supportLinksJson = viewModel.readStringFromDataStore(PreferenceKeys.SUPPORT_LINKS)
            if (supportLinksJson != null) {
                val type = object : TypeToken<SupportLinks>() {}.type
                supportLinks = gSon.fromJson<SupportLinks>(supportLinksJson, type)
            } else {
                supportLinks = null
            }
        }

        // Every outcome hides the loading overlay; only Success goes on to analytics, persistence
        // and navigation.
        collectWhenCreated(viewModel.loginState, this) { uiState ->
            when (uiState.state) {
                Status.Success -> {
                    binding?.let { it.loadingLayout.root.makeMeGone() }
                    Logger.setUpAnalytics(
                        brazeHelper,
                        appsFlyerHelper,
                        firebaseHelper,
                        uiState.data?.User,
                        savedLanguage,
                        initUi?.Language
                    )
                    // The three writes run to completion before the parent is notified or
                    // navigation happens below, so the stored session is in place by then.
                    runBlocking {
                        viewModel.saveStringToDataStore(
                            uiState.data?.User?.accessToken ?: "",
                            AuthInterceptor.tokenKey,
                            null
                        )
                        viewModel.saveStringToDataStore(
                            uiState.data?.User.toJson(),
                            PreferenceKeys.USER,
                            null
                        )
                        viewModel.saveBooleanToDataStore(
                            uiState.data?.User?.spoilerMode ?: false,
                            PreferenceKeys.SPOILER_MODE
                        )
                    }
                    Log.d("WebViewFragment", "UserAccountName Success : ${uiState.data}")
                    // The parent type decides where control goes: an auth host is told login
                    // finished, an account host hides its account view, and any other parent just
                    // navigates back.
                    when (val parentFragment = parentFragment) {
                        is AuthNavHostFragment -> {
                            parentFragment.notifyLogin()
                        }

                        is AccountNavFragment -> {
                            parentFragment.setAccountVisible(false)
                        }

                        else -> navigateBack()
                    }
                }

                Status.Failed -> {
                    binding?.let { it.loadingLayout.root.makeMeGone() }
                    dialogHelper.get().showErrorDialog(requireContext(), uiState.messege, findNavController(), requireActivity(), false)
                    Log.d("WebViewFragment", "Login Failed : ${uiState.messege?.Text}")
                }

                // Unlike the social-link flow, a login exception shows no dialog and is only
                // logged.
                Status.Exception -> {
                    binding?.let { it.loadingLayout.root.makeMeGone() }
                    Log.d("WebViewFragment", "Login Exception : ${uiState.messege?.Text}")
                }

                else -> {}
            }
        }

        // Success ends the whole navigation flow rather than just this screen; Failed and
        // Exception stay here with an error dialog.
        collectWhenCreated(viewModel.linkSocialState, this) { uiState ->
            when (uiState.state) {
                Status.Success -> {
                    finishFlow()
                    Log.d("LinkSocialAccount", "Link Social Account Exception ${uiState.data}")
                }

                Status.Failed -> {
                    dialogHelper.get().showErrorDialog(requireContext(), uiState.messege, findNavController(), requireActivity(), false)
                    binding?.let { it.loadingLayout.root.makeMeGone() }
                    Log.d("LinkSocialAccount", "Link Social Account Failed ${uiState.failed()}")
                }

                Status.Exception -> {
                    dialogHelper.get().handleException(requireContext(), uiState.exception, findNavController())
                    binding?.let { it.loadingLayout.root.makeMeGone() }
                    Log.d("LinkSocialAccount", "Link Social Account Exception ${uiState.exception}")
                }

                else -> {}
            }
        }
    }

    /**
     * CookieManager is process-wide, so this removes cookies for every site, not just the loaded
     * page; flush persists the removal so the next web login starts without an old session.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.webView?.apply {
            clearCache(true)
            clearHistory()
            clearFormData()
        }
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page client receives this fragment so it can act on navigation inside the page;
        // JavaScript and DOM storage are turned on for the loaded pages, and LOAD_NO_CACHE makes
        // each load fetch from the network.
        binding?.webView?.apply {
            webViewClient = WebViewPageClient(this@WebViewFragment)
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
        }

        // A missing type is parsed as an empty string; any type not listed here leaves the WebView
        // blank.
        when (viewModel.parseWebViewType(navArgs.type ?: "")) {
            WebViewType.PARTNER -> {
                Log.d("WebViewFragment", "Partner Info" + navArgs.partner)
                val loginPageUrl = navArgs.partner?.LoginPageUrl.toString()
                // For example, a URL ending in "?Target=External" matches because the check
                // ignores case, and it is handed to another app through ACTION_VIEW.
                if (loginPageUrl.contains("target=external", ignoreCase = true)) {
                    // This screen is popped once the outside app starts, so coming back from it
                    // lands on the previous screen, not on an empty page.
                    val uri = Uri.parse(navArgs.partner?.LoginPageUrl.toString())
                    // If starting the outside app throws, the error is printed and the page is
                    // loaded in this WebView instead.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                        findNavController().popBackStack()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        binding?.webView?.loadUrl(loginPageUrl)
                    }
                } else {
                    binding?.webView?.loadUrl(navArgs.partner?.LoginPageUrl.toString())
                }
            }

            // The Apple social login page is loaded directly; the login result comes back through
            // loginState.
            WebViewType.SOCIAL_MEDIA_APPLE -> {
                Log.d("WebViewFragment", "Social media Info ${navArgs.socialMedia}")
                binding?.webView?.loadUrl(navArgs.socialMedia?.LoginPageUrl.toString())
            }

            WebViewType.HELP_CENTER -> {
                // All five support-page types read from the links loaded in onCreate, falling back
                // to an empty URL when the links or the field are missing.
                binding?.webView?.loadUrl(supportLinks?.HelpCentre ?: "")
            }

            WebViewType.FAQ -> {
                binding?.webView?.loadUrl(supportLinks?.FAQ ?: "")
            }

            WebViewType.REPORT_PIRACY -> {
                binding?.webView?.loadUrl(supportLinks?.ReportPiracy ?: "")
            }

            WebViewType.TERMS_CONDITIONS -> {
                binding?.webView?.loadUrl(supportLinks?.TermsConditions ?: "")
            }

            WebViewType.PRIVACY_POLICY -> {
                binding?.webView?.loadUrl(supportLinks?.PrivacyPolicy ?: "")
            }

            WebViewType.LINK_SOCIAL_ACCOUNT -> {
                // Uses the same socialMedia argument as Apple login, but its result arrives
                // through linkSocialState.
                binding?.webView?.loadUrl(navArgs.socialMedia?.LoginPageUrl ?: "")
            }

            WebViewType.OTHER_LINKS -> {
                binding?.webView?.loadUrl(navArgs.externalUrl.toString())
            }

            else -> {}
        }

        binding?.apply {
            // A null header gives an empty title instead of failing.
            val headerText = navArgs.header?.capitalizeEachWord() ?: ""
            topBar.setHeaderText(headerText)
            // Step back inside the page history first, leave the screen once there is none
            topBar.setOnBackClickListener {
                if (webView.canGoBack()) webView.goBack() else navigateBack()
            }
            topBar.setContainerColor(R.color.bg_primary)
        }

        // Runs after the page has started loading, so initUi and savedLanguage are filled later
        // than supportLinks; Gson returns null for a null JSON string, leaving initUi null when
        // nothing is stored.
        lifecycleScope.launch {
            val initUiJaon = viewModel.readStringFromDataStore(PreferenceKeys.INIT_UI)
            val type = object : TypeToken<InitUi>() {}.type
            initUi = gSon.fromJson(initUiJaon, type)
            // Kept next to initUi so Logger.setUpAnalytics can get both the saved language and the
            // language from init UI.
            savedLanguage = viewModel.readStringFromDataStore(PreferenceKeys.SAVED_LANGUAGE)
        }
    }
}
