/*
 * Routes sign-up results for SignUpMethodsFragment through one Function1, where type picks the
 * branch. Type 0 takes the chosen SocialMedia and starts that provider's flow, type 1 takes a
 * Facebook LoginResult, and any other type takes a Google token string. Type 1 and the last branch
 * both show the loading layout and send a LoginRequest through the fragment's view model, so both
 * providers end in the same call with different LoginType values.
 */
package app.signup

import androidx.navigation.fragment.findNavController
import app.network.callbacks.ClientCallback
import com.zalvara.connect.domain.models.loginargs.SocialMedia
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.login.signup.fragments.SignUpMethodsFragment
import com.facebook.login.LoginResult
import handlers.ActivityResultContractAdapter
import navigation.util.NavigationHelper

class SignUpMethodsCallback(
    private val fragment: SignUpMethodsFragment,
    private val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val result = p1 as SocialMedia
                // Login types: 4 = Apple, 5 = Google, 6 = Facebook
                when (result.LoginType) {
                    5 -> {
                        val intent = fragment.googleloginManager.createSignInIntent()
                        fragment.loginResultLauncher?.launch(intent)
                    }
                    6 -> {
                        // A new callback of type 1 is passed in, so the Facebook result comes back
                        // into the type 1 branch of this class.
                        fragment.facebookLoginManager.logIn(
                            fragment,
                            SignUpMethodsCallback(fragment, 1),
                            ActivityResultContractAdapter(4),
                            ClientCallback(26)
                        )
                    }
                    4 -> {
                        val directions = SocialLoginDirections.actionToSocialMedia(
                            action = "SOCIAL_MEDIA_APPLE",
                            socialMedia = result
                        )
                        // Apple sign-in leaves this screen for the social media destination, with
                        // the chosen SocialMedia as its argument.
                        NavigationHelper.navigateToDirections(fragment.findNavController(), directions, true)
                    }
                    else -> {}
                }
            }
            1 -> {
                val result = p1 as LoginResult?
                fragment.binding?.loadingLayout?.root?.makeMeVisible()
                // A null result or access token sends a null PartnerToken, and the request is
                // still made.
                fragment.viewModel.loginUserSignUpMethod(
                    LoginRequest(PartnerToken = result?.accessToken?.token, LoginType = 6)
                )
            }
            else -> {
                val result = p1 as String?
                fragment.binding?.loadingLayout?.root?.makeMeVisible()
                fragment.viewModel.loginUserSignUpMethod(
                    LoginRequest(PartnerToken = result, LoginType = 5)
                )
            }
        }
    }

}
