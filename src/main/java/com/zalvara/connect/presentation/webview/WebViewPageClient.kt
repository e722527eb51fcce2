/*
 * Drives the fragment's WebView during web-based login and account linking. The loading frame is
 * shown when a page starts and hidden when it finishes, and HTTP errors are handled for loginType
 * 12. For each navigation, shouldOverrideUrlLoading decides whether to block it, load it in the
 * WebView, or start a login or social-account link with a token taken from the URL. Every decision
 * reads the fragment's navArgs (loginType, type, partner) and leaves URL classification, token
 * extraction and the network calls to its viewModel.
 */
package com.zalvara.connect.presentation.webview

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.text.GeneralUtils
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.domain.request.social.LinkSocialMediasRequest
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.presentation.utils.enums.WebViewType
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.core.account.social.LinkSocialAccountViewModel
import presentation.args.UrlLoadAction

class WebViewPageClient(val fragment: WebViewFragment):WebViewClient() {
    override fun onPageFinished(v: WebView?, url: String?) {
        super.onPageFinished(v, url)
        GeneralUtils.logTwoStrings("On Page Finished ",url,"WebViewFragment")
        // Hides the loading frame that onPageStarted showed, so it covers the page only while the
        // page loads.
        fragment.binding?.loadingLayout?.loadingFrame?.makeMeGone()
    }

    override fun onPageStarted(view: WebView, url: String, favIcon: Bitmap?) {
        super.onPageStarted(view, url, favIcon)
        GeneralUtils.logTwoStrings("On Page Started ",url,"WebViewFragment")
        fragment.binding?.loadingLayout?.loadingFrame?.makeMeVisible()
    }


    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        with(fragment) {
            // Only loginType 12 reacts to HTTP errors here; for any other type this callback does
            // nothing.
            if (navArgs.loginType == 12) {
                // Forbidden or missing pages fall back to the partner's login page
                if (request?.isForMainFrame == true &&
                    (errorResponse?.statusCode == 403 || errorResponse?.statusCode == 404)) {
                    binding?.webView?.loadUrl(navArgs.partner?.LoginPageUrl ?:"")
                } else {
                    super.onReceivedHttpError(view, request, errorResponse)
                }
                super.onReceivedHttpError(view, request, errorResponse)
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        Log.d("WebViewFragment","request header${request?.requestHeaders} ")
        Log.d("WebViewFragment","request method${request?.method} ")
        Log.d("WebViewFragment","shouldOverrideURL${request?.url} ")
        val url = request?.url.toString()

        // True only for loginType 15 with a URL whose query contains target=external; any other
        // target value, or none, goes on to the type-based handling below.
        val isExternalCompleteAuth = with(fragment) {
            navArgs.loginType == 15 &&
                    url.isNotEmpty() &&
                    Uri.parse(url).getQueryParameter("target") == "external"
        }
        if (isExternalCompleteAuth) {
            Log.d("WebViewFragment", "Northwind external flow detected, ignoring WebView completion")
            // Returning true prevents the WebView from navigating to this external URL.
            return true
        }

        with(fragment) {
            // The navArgs type, as classified by the viewModel, chooses how this navigation is
            // handled.
            when (viewModel.parseWebViewType(navArgs.type ?: "")) {
                WebViewType.PARTNER -> {
                    // The viewModel judges the requested URL against the partner's RedirectUrl.
                    // LoadInWebView loads the URL in this WebView and Complete starts the login;
                    // both return true, so the WebView does not also navigate on its own.
                    when (viewModel.shouldOverrideLoginUrlLoading(request?.url.toString(),navArgs.partner?.RedirectUrl.toString())) {
                        UrlLoadAction.LoadInWebView -> {
                            binding?.webView?.loadUrl(request?.url.toString())
                            return true
                        }
                        UrlLoadAction.Complete -> {
                            // Shows the loading frame while the login request runs.
                            binding?.loadingLayout?.loadingFrame?.makeMeVisible()
                            val params = request?.url.toString()
                            // loginType 13 also sends the tm_accountid query parameter, so a URL
                            // ending in ?tm_accountid=42 passes 42 as PartnerAdditionalInfo.
                            if (navArgs.loginType == 13) {
                                viewModel.loginUser(LoginRequest(LoginType = navArgs.loginType, PartnerToken =  viewModel.extractToken(params),
                                    PartnerAdditionalInfo = Uri.parse(params).getQueryParameter("tm_accountid")))
                            } else {
                                viewModel.loginUser(LoginRequest(LoginType = navArgs.loginType, PartnerToken =  viewModel.extractToken(params)))
                            }
                            return true
                        }
                    }
                }
                // A navigation in a consent view whose URL carries a token starts a login with
                // it. The WebView then still loads it, through super's result.
                WebViewType.SOCIAL_MEDIA_APPLE -> {
                    val params = request?.url.toString()
                    viewModel.extractToken(params)?.let { token ->
                        viewModel.loginUser(LoginRequest(LoginType = navArgs.loginType, PartnerToken =  token))
                    }
                }

                // A token found in the URL is sent as the link Code with the APPLE social media
                // type. With no token nothing is sent, and in both cases super's result decides
                // the navigation.
                WebViewType.LINK_SOCIAL_ACCOUNT -> {
                    val params = request?.url.toString()
                    viewModel.extractToken(params)?.let { code ->
                        viewModel.linkSocialAccount(DataLoader(), LinkSocialMediasRequest(Code = code,
                            SocialMediaType = LinkSocialAccountViewModel.SocialMediaTypeEnum.APPLE.value))
                    }
                }

                else -> {
                    // Any other type loads the URL in this WebView directly.
                    binding?.webView?.loadUrl(request?.url.toString())
                }
            }
        }
        // Reached by the social-media branches and the other-type branch.
        return super.shouldOverrideUrlLoading(view,request)
    }
}
