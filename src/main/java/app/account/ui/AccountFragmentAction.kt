/*
 * Runs one of three navigations from the account fragment as a no-argument function, chosen by the
 * action code given at construction: 0 opens email verification with the user's email (null when
 * there is no user), 1 follows a fixed action id, and any other code navigates only when the
 * fragment reports it is safe to do so.
 */
package app.account.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.extensions.isSafeToNavigate
import com.zalvara.connect.presentation.core.account.AccountFragment
import navigation.util.NavigationHelper

class AccountFragmentAction(val fragment: AccountFragment, val action: Int) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                NavigationHelper.navigateToDirections(
                    fragment.findNavController(),
                    VerifyEmailDirections(fragment.user?.Email)
                )
            }
            1 -> {
                NavigationHelper.navigateToDirections(
                    fragment.findNavController(), ActionOnlyNavDirections(2131361853)
                )
            }
            else -> {
                // Returning early drops the navigation; nothing retries it later.
                if (!fragment.isSafeToNavigate()) return
                NavigationHelper.navigateToActionId(
                    fragment.findNavController(), 2131361856
                )
            }
        }
    }
}
