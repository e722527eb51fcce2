package app.signup

import androidx.navigation.NavDirections
import com.zalvara.connect.domain.models.loginargs.SocialMedia
import com.zalvara.connect.presentation.login.loginargs.LoginFragmentDirections

object SocialLoginDirections {
    /** Apple sign-up runs in the web view, as Apple login does (login type 4). */
    fun actionToSocialMedia(action: String, socialMedia: SocialMedia?): NavDirections =
        LoginFragmentDirections.actionLoginFragmentToWebViewFragment(action, socialMedia = socialMedia, loginType = 4)
}
