/*
 * Wraps a ChangePasswordFragment navigation step as a () -> Unit callback.
 */
package app.changepassword.navigation

import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.core.account.changePassword.ChangePasswordFragment
import helpers.FragmentHelper

class ChangePasswordFragmentAction(val fragment: ChangePasswordFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        // A kind of 0 goes back one screen, and every other value hands the fragment to
        // FragmentHelper.performAction.
        when (kind) {
            0 -> {
                fragment.findNavController().popBackStack()
            }

            else -> {
                FragmentHelper.performAction(fragment)
            }
        }
    }

}
