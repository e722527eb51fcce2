/*
 * Gives the sign-up complete screen two actions chosen by kind. 0 returns the activity-scoped
 * SignUpViewModel, and any other kind leaves sign-up through exitSignUp and returns Unit.
 */
package app.signup

import androidx.lifecycle.ViewModelProvider
import app.navigation.exitSignUp
import com.zalvara.connect.presentation.login.signup.SignUpViewModel
import com.zalvara.connect.presentation.login.signup.fragments.SignUpCompleteFragment

class SignUpCompleteActions(val fragment: SignUpCompleteFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return ViewModelProvider(fragment.requireActivity()).get(SignUpViewModel::class.java)
            else -> exitSignUp(fragment)
        }
        return Unit
    }
}
