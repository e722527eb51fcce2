/*
 * Runs one fixed action on the login-by-email screen, picked by type: 0 pops the back stack, 1
 * enables the login button, any other value disables it.
 */
package app.login.email

import androidx.navigation.fragment.findNavController
import app.binding.LoginEmailBinding
import com.zalvara.connect.presentation.login.login.LoginEmailFragment

class LoginEmailCallback(private val fragment: LoginEmailFragment, private val type: Int): () -> Unit {
    override fun invoke() {
        when(type) {
            0 -> fragment.findNavController().popBackStack()
            1 -> (fragment.binding as LoginEmailBinding?)?.loginButton?.enable()
            else -> (fragment.binding as LoginEmailBinding?)?.loginButton?.disable()
        }
    }
}
