package com.zalvara.connect.presentation.core.account.social

import androidx.navigation.fragment.findNavController
import com.zalvara.connect.domain.models.loginargs.SocialMedia
import com.zalvara.connect.domain.models.social.SocialMediaInfo
import com.zalvara.connect.domain.request.social.UnLinkSocialMediasRequest
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.core.account.social.LinkSocialAccountViewModel.SocialMediaTypeEnum
import com.zalvara.connect.presentation.utils.enums.LoginTypeEnum

// Unlinks the tapped social account, or starts the linking flow of its provider.
class SocialMediaActionHandler(private val linkFragment: LinkSocialAccount) :
  (SocialMediaInfo, Boolean) -> Unit {
  override fun invoke(info: SocialMediaInfo, unlink: Boolean) {
    // The spinner shows before either path; of the calls here, only the first callback passed to
    // login hides it again.
    linkFragment.binding?.mainProgressBar?.root?.makeMeVisible()
    // Unlink takes precedence over linking; the provider type is resolved only when linking, and
    // unmatched types do nothing.
    if (unlink) linkFragment.viewModel.unlinkSocialAccount(UnLinkSocialMediasRequest(info.socialMediaType)) else when (linkFragment.viewModel.getSocialMediaTypeEnum(info.socialMediaType)) {
      SocialMediaTypeEnum.FACEBOOK -> {
          linkFragment.findNavController()
              .navigateToWebView(
                  socialMedia = SocialMedia(info.socialMediaLinkUrl, 4, "", "", "", ""),
                  loginTypeEnum = LoginTypeEnum.DEFAULT,
                  backPressed = true
              )
      }

      SocialMediaTypeEnum.GOOGLE -> {
          linkFragment.facebookLoginManager.login(
              linkFragment,
              { linkFragment.binding?.mainProgressBar?.root?.makeMeGone() },
              {},
              {}
          )
      }

      SocialMediaTypeEnum.APPLE -> {
        val signInIntent = linkFragment.googleLoginManager.createSignInIntent()
        // With a null activityLauncher, nothing is launched.
        linkFragment.activityLauncher?.launch(signInIntent)
      }

      else -> Unit
    }
  }
}
