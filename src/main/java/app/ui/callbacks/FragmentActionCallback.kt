/*
 * Zero-argument callback for a CommunicationLanguageFragment: kind 0 pops the navigation back
 * stack, 1 calls openSearch, and any other value calls openAccount. The result is always Unit,
 * whatever popBackStack returns.
 */
package app.ui.callbacks

import actions.openAccount
import actions.openSearch
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.core.account.communications.communicationLanguage.CommunicationLanguageFragment

class FragmentActionCallback(
    val fragment: CommunicationLanguageFragment,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> fragment.findNavController().popBackStack()
            1 -> fragment.openSearch()
            else -> fragment.openAccount()
        }
        return Unit
    }
}
