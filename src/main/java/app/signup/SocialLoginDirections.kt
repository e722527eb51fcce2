package app.signup

import androidx.navigation.NavDirections
import com.zalvara.connect.domain.models.loginargs.SocialMedia
import com.zalvara.connect.presentation.login.loginargs.LoginFragmentDirections

public class SocialLoginDirections private constructor() {
  public companion object {
    /** Apple sign-up runs in the web view, as Apple login does (login type 4). */
    public fun actionToSocialMedia(action: String, socialMedia: SocialMedia?): NavDirections =
        LoginFragmentDirections.actionLoginFragmentToWebViewFragment(action, socialMedia = socialMedia, loginType = 4)
  }
}
