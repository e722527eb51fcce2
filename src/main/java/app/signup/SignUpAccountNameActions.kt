/*
 * Groups the account-name screen's actions behind kind. 0 returns the activity-scoped
 * SignUpViewModel, and 1 removes the observable and then goes back. Any other kind fills the
 * shared sign-up request from the form and submits it. Every kind except 0 returns Unit.
 */
package app.signup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.login.signup.SignUpViewModel
import com.zalvara.connect.presentation.login.signup.fragments.SignUpAccountName
import com.zalvara.connect.presentation.utils.enums.VerifiedType

class SignUpAccountNameActions(val fragment: SignUpAccountName, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return ViewModelProvider(fragment.requireActivity()).get(SignUpViewModel::class.java)
            1 -> { fragment.getViewModel().removeObservable(); fragment.findNavController().popBackStack() }
            else -> {
                // The loading container is shown before the request is built and sent.
                fragment.binding?.includedLayout?.container?.makeMeVisible()
                // Copies the names and the checkbox state into the shared request. The apply block
                // runs only when the checkbox binding is present, so a null binding leaves the
                // request unchanged.
                fragment.binding?.checkBox?.apply { fragment.getViewModel().signUpRequest.let { it.firstName = fragment.binding?.firstNameEditText?.text.toString(); it.lastName = fragment.binding?.lastNameEditText?.text.toString(); it.communicationPreferences = isChecked } }
                // Keeps the login credentials on the fragment. EMAIL verification uses the email
                // with 1; any other type uses the phone number with 2. Both pair the identifier
                // with the stored password.
                fragment.loginRequest = if (fragment.getViewModel().verifiedType == VerifiedType.EMAIL) LoginRequest(fragment.getViewModel().signUpRequest.email.toString(), fragment.getViewModel().signUpRequest.password.toString(), 1)
                else LoginRequest(fragment.getViewModel().signUpRequest.phoneNumber.toString(), fragment.getViewModel().signUpRequest.password.toString(), 2)
                // Sends the same request object that was filled in above.
                fragment.getViewModel().signUpUser(fragment.getViewModel().signUpRequest)
            }
        }
        return Unit
    }
}
