/*
 * Handles clicks on the login screen's navigation controls, chosen by kind: 0 closes the login
 * screen and any other value goes to sign-up.
 */
package app.login

import android.view.View
import androidx.navigation.fragment.findNavController
import app.login.sheet.AuthNavHostFragment
import base.ui.AccountNavFragment
import com.zalvara.connect.R
import com.zalvara.connect.presentation.login.loginargs.LoginFragment
import navigation.util.NavigationHelper

class LoginNavClickListener(
    private val fragment: LoginFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The back stack is popped first, then the parent is told if it is one of the two
                // host types. A parent of any other type gets no call.
                fragment.findNavController().popBackStack()
                (fragment.parentFragment as? AccountNavFragment)?.setExpanded(false)
                (fragment.parentFragment as? AuthNavHostFragment)?.notifyDestroy()
            }
            else -> NavigationHelper.navigateToAction(fragment.findNavController(), R.id.action_loginFragment_to_signUpFragment)
        }
    }
}
