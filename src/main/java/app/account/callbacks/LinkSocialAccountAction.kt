/*
 * Runs one of three actions on a LinkSocialAccount screen, chosen by the switchIdx fixed at
 * construction and repeated on every invoke.
 */
package app.account.callbacks

import fragmentutil.FragmentActions
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.core.account.social.LinkSocialAccount

class LinkSocialAccountAction(
    val _classInstance: LinkSocialAccount,
    val switchIdx: Int
) : () -> Unit {
    override fun invoke() {
        when (switchIdx) {
            0 -> FragmentActions.performPrimaryAction(_classInstance)
            1 -> FragmentActions.performSecondaryAction(_classInstance)
            else -> {
                // Any switchIdx other than 0 or 1, including negative values, pops the back stack.
                _classInstance.findNavController().popBackStack()
            }
        }
    }
}
