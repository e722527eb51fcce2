/*
 * Wraps one of two back actions for an UpdateVerifyPhoneFragment as a callable: kind 0 clears the
 * view model's state and then pops the navigation back stack, and any other kind defers to
 * FragmentActions.navigateBack.
 */
package app.verifyphone.nav

import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.core.account.profile.verifyPhone.UpdateVerifyPhoneFragment
import helpers.FragmentActions

class VerifyPhoneFragmentAction(private val fragment: UpdateVerifyPhoneFragment, private val kind: Int): () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> fragment.run {
                viewModel.clearState()
                findNavController().popBackStack()
            }
            else -> FragmentActions.navigateBack(fragment)
        }
    }
}
