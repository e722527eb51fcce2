package com.zalvara.connect.presentation.core.account.social

import androidx.navigation.fragment.findNavController
import app.account.callbacks.LinkSocialAccountCallback
import com.zalvara.connect.domain.models.loginargs.SocialMedia
import com.zalvara.connect.domain.models.social.SocialMediaInfo
import com.zalvara.connect.domain.request.social.UnLinkSocialMediasRequest
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.core.account.social.LinkSocialAccountViewModel.SocialMediaTypeEnum
import com.zalvara.connect.presentation.utils.enums.LoginTypeEnum

// Unlinks the tapped social account, or starts the linking flow of its provider.
class SocialMediaActionHandler(private val linkFragment: LinkSocialAccount) :
  (SocialMediaInfo, Boolean) -> Unit, (SocialMediaInfo) -> Unit {
  // The social-account list (OnAirAdapter kind 1) reports a tap with the item alone: an item whose
  // network the user has already linked is unlinked, any other is linked.
  override fun invoke(info: SocialMediaInfo) =
    invoke(info, info.userLinkedSocialMedias?.any { it?.SocialMediaType == info.SocialMediaType } == true)

  override fun invoke(info: SocialMediaInfo, unlink: Boolean) {
    // The spinner shows before either path; the link and unlink results hide it again. A Facebook
    // login's result is sent as the link request (LinkSocialAccountCallback 1).
    linkFragment.binding?.loading?.loadingFrame?.makeMeVisible()
    // Unlink takes precedence over linking; the provider type is resolved only when linking, and
    // unmatched types do nothing.
    if (unlink) linkFragment.viewModel.unlinkSocialAccount(UnLinkSocialMediasRequest(info.SocialMediaType)) else when (linkFragment.viewModel.getSocialMediaTypeEnum(info.SocialMediaType)) {
      SocialMediaTypeEnum.APPLE -> {
          linkFragment.findNavController()
              .navigateToWebView(
                  socialMedia = SocialMedia(info.SocialMediaLinkUrl, 4, "", "", "", ""),
                  loginTypeEnum = LoginTypeEnum.DEFAULT,
                  backPressed = true
              )
      }

      SocialMediaTypeEnum.FACEBOOK -> {
          linkFragment.facebookLoginManager.logIn(
              linkFragment,
              LinkSocialAccountCallback(linkFragment, 1),
              // A cancelled or failed login links nothing and hides the spinner.
              { linkFragment.binding?.loading?.loadingFrame?.makeMeGone() },
              { linkFragment.binding?.loading?.loadingFrame?.makeMeGone() }
          )
      }

      SocialMediaTypeEnum.GOOGLE -> {
        val signInIntent = linkFragment.googleLoginManager.createSignInIntent()
        // With a null activityLauncher, nothing is launched.
        linkFragment.activityLauncher?.launch(signInIntent)
      }

      else -> Unit
    }
  }
}
