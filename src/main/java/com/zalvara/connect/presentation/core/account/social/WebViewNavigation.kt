package com.zalvara.connect.presentation.core.account.social

import androidx.navigation.NavController
import com.zalvara.connect.domain.models.loginargs.SocialMedia
import com.zalvara.connect.presentation.login.loginargs.LoginFragmentDirections
import com.zalvara.connect.presentation.utils.enums.LoginTypeEnum

/**
 * Opens the graph's web view (action_global_webViewFragment) on a social network's link page; the
 * web view links the account from the page's redirect. With backPressed the link screen stays
 * below it, so back returns there; otherwise it is popped first.
 */
fun NavController.navigateToWebView(socialMedia: SocialMedia, loginTypeEnum: LoginTypeEnum, backPressed: Boolean) {
    if (!backPressed) popBackStack()
    navigate(
        LoginFragmentDirections.actionLoginFragmentToWebViewFragment(
            type = "LINK_SOCIAL_ACCOUNT",
            socialMedia = socialMedia,
            loginType = loginTypeEnum.value.toInt()
        )
    )
}
