/*
 * Routes login-screen results by kind: a social-media pick starts the matching provider's sign-in,
 * provider tokens go to the view model as login requests, and a partner pick opens its login page.
 * A Facebook pick hands a new handler of kind 3 to the sign-in manager, so that result returns
 * through this same class. Data is cast to the type each kind expects, so a mismatched value
 * throws.
 */
package app.login

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.login.loginargs.LoginFragmentDirections
import com.zalvara.connect.domain.models.loginargs.Partner
import com.zalvara.connect.domain.models.loginargs.SocialMedia
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.login.loginargs.LoginFragment
import com.zalvara.connect.presentation.utils.enums.LoginTypeEnum
import com.facebook.login.LoginResult
import navigation.util.NavigationHelper
import app.dispatch.TaskRunner

// kind: 0 social media click, 1 partner click, 2 Google token, 3 Facebook login result
class LoginResultHandler(
    private val fragment: LoginFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val item = data as SocialMedia
                // Maps the numeric login type to the enum. For example, 5 gives GOOGLE, while
                // unmatched values give DEFAULT, which does nothing.
                val loginType = when(item.LoginType) {
                    6 -> LoginTypeEnum.FACEBOOK
                    5 -> LoginTypeEnum.GOOGLE
                    4 -> LoginTypeEnum.APPLE
                    else -> LoginTypeEnum.DEFAULT
                }
                when (loginType) {
                    LoginTypeEnum.FACEBOOK -> {
                        with(fragment) {
                            facebookLoginManager.logIn(
                                fragment,
                                LoginResultHandler(this@LoginResultHandler.fragment, 3),
                                {},
                                {}
                            )
                        }
                    }
                    LoginTypeEnum.GOOGLE -> {
                        val signInIntent = fragment.googleloginManager.createSignInIntent()
                        // If activityLauncher is null, the sign-in intent is not launched.
                        fragment.activityLauncher?.launch(signInIntent)
                    }

                    LoginTypeEnum.APPLE -> {
                        NavigationHelper.navigateToDirections(fragment.findNavController(),
                            LoginFragmentDirections.actionLoginFragmentToWebViewFragment("SOCIAL_MEDIA_APPLE", socialMedia = item, loginType = 4), true)
                    }

                    else -> Unit
                }
            }
            3 -> {
                fragment.binding?.loadingLayout?.root?.makeMeVisible()
                // The loading layout is shown before the request is sent. A null result or token
                // sends a null PartnerToken.
                fragment.viewModel.login(LoginRequest(LoginType = 6, PartnerToken = (data as LoginResult?)?.accessToken?.token))
            }
            // The Google sign-in result the screen registers this kind for: TaskRunner 22 reads its account.
            22 -> TaskRunner(fragment, 22).onActivityResult(data)
            2 -> {
                fragment.binding?.loadingLayout?.root?.makeMeVisible()
                // The Google token is sent with login type 5, while the Facebook branch above uses
                // 6.
                fragment.viewModel.login(LoginRequest(LoginType = 5, PartnerToken = data as String?))
            }
            1 -> {
                val partnerData = data as Partner
                // A missing type becomes 0 and a missing URL an empty string, so such a partner
                // always takes the web-view path.
                val partnerLoginType = partnerData.LoginType ?: 0
                val partnerLoginPageUrl = partnerData.LoginPageUrl ?: ""
                // Only type 15 with target=external anywhere in the URL, in any letter case,
                // leaves the app. For example, a URL ending in ?TARGET=External opens through an
                // ACTION_VIEW intent.
                if (partnerLoginType == 15 && partnerLoginPageUrl.contains("target=external", ignoreCase = true)) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(partnerLoginPageUrl))
                    // NEW_TASK lets the viewing activity start in a task of its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    fragment.startActivity(intent)
                } else {
                    NavigationHelper.navigateToDirections(fragment.findNavController(),
                        LoginFragmentDirections.actionLoginFragmentToWebViewFragment("PARTNER", partnerData = partnerData, loginType = partnerData.LoginType ?: 0), true)
                }
            }
        }
    }
}
