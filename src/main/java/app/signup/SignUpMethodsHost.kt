/*
 * Supplies two actions for SignUpMethodsFragment as a Function0. Type 0 pops the navigation back
 * stack and returns Unit, while any other type returns the SignUpViewModel scoped to the hosting
 * activity, which the fragments of that activity share.
 */
package app.signup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.login.signup.SignUpViewModel
import com.zalvara.connect.presentation.login.signup.fragments.SignUpMethodsFragment

class SignUpMethodsHost(
    private val fragment: SignUpMethodsFragment,
    private val type: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                fragment.findNavController().popBackStack()
                return Unit
            }
            else -> {
                return ViewModelProvider(fragment.requireActivity())[SignUpViewModel::class.java]
            }
        }
    }
}
