/*
 * Backs a web view screen: it maps a type string to a WebViewType, decides whether a loading URL
 * ends a partner login flow, picks the back action, reads a token from a URL's query, and runs
 * login and social-account linking requests. Login and linking each write their outcome into their
 * own state flow. Both flows start in Loading. Their results reach observers only through
 * loginState and linkSocialState, which are read-only views of the private mutable flows.
 */
package com.zalvara.connect.presentation.webview

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.LoginUiMapper
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.models.login.Login
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.domain.request.social.LinkSocialMediasRequest
import com.zalvara.connect.domain.uiModel.login.login.LoginUiData
import com.zalvara.connect.domain.usecases.LinkSocialMediasUseCase
import com.zalvara.connect.domain.usecases.LoginUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import com.zalvara.connect.presentation.utils.enums.WebViewType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import presentation.args.UrlLoadAction
import presentation.args.WebViewBackAction

class WebViewViewModel(
    private val loginUseCase: LoginUseCase,
    private val loginMapper: LoginUiMapper,
    private val linkSocialMediasUseCase: LinkSocialMediasUseCase,
    dataStoreRepository: DataStoreRepositoryImpl,
) : BaseDataStoreViewModel(dataStoreRepository) {

    /**
     * Starts in Loading, so a collector sees Loading before any linking request has run.
     */
    private val linkSocialMutableState =
        MutableStateFlow(UIState<ResponseModel>(Status.Loading))
    val linkSocialState = linkSocialMutableState.asStateFlow()

    /**
     * Matching is exact and case-sensitive, so an unknown, empty or lower-case string such as
     * "faq" falls back to PARTNER.
     */
    fun parseWebViewType(type: String): WebViewType {
        return when (type) {
            "LINK_SOCIAL_ACCOUNT" -> {
                WebViewType.LINK_SOCIAL_ACCOUNT
            }

            "TERMS_CONDITIONS" -> {
                WebViewType.TERMS_CONDITIONS
            }

            "PARTNER" -> {
                WebViewType.PARTNER
            }

            "FAQ" -> {
                WebViewType.FAQ
            }

            "SOCIAL_MEDIA_APPLE" -> {
                WebViewType.SOCIAL_MEDIA_APPLE
            }

            "REPORT_PIRACY" -> {
                WebViewType.REPORT_PIRACY
            }

            "HELP_CENTER" -> {
                WebViewType.HELP_CENTER
            }

            "PRIVACY_POLICY" -> {
                WebViewType.PRIVACY_POLICY
            }

            "OTHER_LINKS" -> {
                WebViewType.OTHER_LINKS
            }

            else -> {
                WebViewType.PARTNER
            }
        }
    }

    /**
     * A partner login page may move through several pages; once a request reaches the partner's
     * redirect address, the web flow is complete and the token is taken from that address.
     */
    fun shouldOverrideLoginUrlLoading(url: String, redirectUrl: String): UrlLoadAction =
        if (redirectUrl.isNotBlank() && redirectUrl != "null" && url.startsWith(redirectUrl, ignoreCase = true)) UrlLoadAction.Complete
        else UrlLoadAction.LoadInWebView

    /** Back in the web view steps back through its history while it has one, else leaves the screen. */
    fun determineWebViewExitAction(canGoBack: Boolean): WebViewBackAction =
        if (canGoBack) WebViewBackAction.GO_BACK else WebViewBackAction.POP_BACK_STACK

    /**
     * Query keys are tried in a fixed order and the first one present wins. For
     * ...?ref_no=7&code=abc the result is abc, because code is checked first. A key present with
     * an empty value yields an empty string, which stops the chain.
     */
    fun extractToken(url: String): String? {
        val uri = Uri.parse(url)
        // Opaque URIs such as mailto:x have no query to read, so they give null. A hierarchical
        // URL with none of the keys also gives null.
        if (!uri.isHierarchical) {
            return null
        } else
            return uri.getQueryParameter("code")
                ?: uri.getQueryParameter("result")
                ?: uri.getQueryParameter("token")
                ?: uri.getQueryParameter("csrf_token") ?: uri.getQueryParameter("ref_no")
    }


    /**
     * Written only by loginUser, and like linkSocialState it begins in Loading.
     */
    private val loginMutableState =
        MutableStateFlow(UIState<LoginUiData>(Status.Loading))
    val loginState = loginMutableState.asStateFlow()

    fun loginUser(request: LoginRequest) {
        // A fresh loader is built on every call, unlike linkSocialAccount, which takes its loader
        // from the caller.
        val loader = DataLoader<Login>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            val state = loader.sendWithUIState {
                loginUseCase.invoke(request)
            }
            // Each known status goes to its matching builder. Any other status emits nothing and
            // leaves loginState as it was.
            when (state.state) {
                Status.Success -> {
                    // The mapper runs only when data is non-null, so a success without data still
                    // emits a success carrying null.
                    loginMutableState.emit(
                        succes(state, state.data?.let { loginMapper.map(it) })
                    )
                }

                Status.Failed -> {
                    loginMutableState.emit(failed(state))
                }

                Status.Loading -> {
                    loginMutableState.emit(loading(state))
                }

                Status.Exception -> {
                    loginMutableState.emit(exception(state))
                }

                else -> {}
            }
        }
    }

    /**
     * The loader is supplied by the caller rather than built here, so the caller chooses its
     * settings.
     */
    fun linkSocialAccount(loader: DataLoader<ResponseModel>, request: LinkSocialMediasRequest) {
        viewModelScope.launch {
            val state = loader.sendWithUIState { linkSocialMediasUseCase(request) }
            // Same status handling as loginUser, and an unmatched status likewise emits nothing.
            when (state.state) {
                // Unlike login, the response is passed on as is, with no mapping step.
                Status.Success -> linkSocialMutableState.emit(
                    succes(state, state.data)
                )

                Status.Failed -> linkSocialMutableState.emit(failed(state))
                Status.Loading -> linkSocialMutableState.emit(loading(state))
                Status.Exception -> linkSocialMutableState.emit(exception(state))
                else -> {}
            }
        }
    }
}
