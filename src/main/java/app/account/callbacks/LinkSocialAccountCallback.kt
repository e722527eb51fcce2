/*
 * Forwards a login result to the fragment's viewModel as a LinkSocialMediasRequest, with the
 * switchIdx fixed at construction choosing how the argument is read.
 */
package app.account.callbacks

import android.widget.FrameLayout
import com.zalvara.connect.presentation.databinding.FragmentLinkSocialAccountBinding
import com.zalvara.connect.domain.request.social.LinkSocialMediasRequest
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.core.account.social.LinkSocialAccount
import com.facebook.login.LoginResult

class LinkSocialAccountCallback(
    val _classInstance: LinkSocialAccount,
    val switchIdx: Int
) : (Any?) -> Unit {
    override fun invoke(object_: Any?) {
        when (switchIdx) {
            // Kotlin's toString on a nullable value makes the argument's string form the code, so
            // a null argument is sent as the text "null".
            0 -> {
                _classInstance.viewModel.linkSocialMedias(
                    LinkSocialMediasRequest(
                        Code = object_.toString(),
                        SocialMediaType = 2
                    )
                )
            }

            else -> {
                // Any other index expects a LoginResult: a null argument or token gives a null
                // Code, and an argument of another type throws ClassCastException.
                val result = object_ as LoginResult?
                ((_classInstance.binding as FragmentLinkSocialAccountBinding?)
                    ?.loading
                    ?.loadingFrame as FrameLayout?)?.makeMeVisible()
                _classInstance.viewModel.linkSocialMedias(
                    LinkSocialMediasRequest(
                        Code = result?.accessToken?.token,
                        SocialMediaType = 1
                    )
                )
            }
        }
    }
}
