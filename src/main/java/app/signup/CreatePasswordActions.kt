/*
 * Supplies the create-password screen's actions as one function object. kind picks going back,
 * saving the password and moving on, or returning the activity-scoped SignUpViewModel.
 */
package app.signup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.R
import com.zalvara.connect.presentation.login.signup.SignUpViewModel
import com.zalvara.connect.presentation.login.signup.fragments.CreatePasswordFragment
import navigation.util.navigateToAction

class CreatePasswordActions(val fragment: CreatePasswordFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> { fragment.findNavController().popBackStack(); Unit }
            1 -> {
                // The password is stored in the shared sign-up request before navigating. A null
                // binding stores the text "null".
                fragment.viewModelLazy.value.signUpRequest.apply { password = fragment.binding?.editText?.text.toString() }
                fragment.findNavController().navigateToAction(R.id.action_nav_create_password_fragment_to_nav_sign_up_account_name_flow)
                Unit
            }
            else -> ViewModelProvider(fragment.requireActivity()).get(SignUpViewModel::class.java)
        }
    }
}
