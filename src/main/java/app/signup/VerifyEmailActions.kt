/*
 * Handles two verify-email events chosen by kind. Kind 0 takes a String, shows the loading overlay
 * and asks the view model to resend the verification email. Any other kind takes an
 * OnBackPressedCallback and leaves sign-up.
 */
package app.signup

import androidx.activity.OnBackPressedCallback
import app.navigation.exitSignUp
import com.zalvara.connect.domain.request.signup.ResendEmailRequest
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.login.signup.fragments.VerifyEmailFragment

class VerifyEmailActions(val fragment: VerifyEmailFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A non-String argument fails here with ClassCastException. The string's value is
                // not used.
                p1 as String
                // The loading view is shown before the resend request starts.
                fragment.binding?.loading?.flLoading?.makeMeVisible()
                // Only status 1 resends to the address held in the sign-up request; the others use the navigation argument
                when (fragment.args.verifyEmailFragmentStatus.ordinal) {
                    0 -> fragment.viewModel.reSendEmail(ResendEmailRequest(fragment.args.userEmail))
                    1 -> fragment.viewModel.reSendEmail(ResendEmailRequest(fragment.viewModel.signUpRequest.email))
                    2 -> fragment.viewModel.reSendEmail(ResendEmailRequest(fragment.args.userEmail))
                    3 -> fragment.viewModel.reSendEmail(ResendEmailRequest(fragment.args.userEmail))
                    4 -> fragment.viewModel.reSendEmail(ResendEmailRequest(fragment.args.userEmail))
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            else -> {
                // Only the argument's type is checked; exitSignUp runs without using the callback.
                p1 as OnBackPressedCallback
                exitSignUp(fragment)
                return Unit
            }
        }
    }
}
