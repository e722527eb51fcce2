/*
 * Routes a click on the account screen to one of several outcomes, picked by the action code fixed
 * at construction, so one listener class serves many views. Codes 0, 2 and 4 navigate by fixed
 * action ids, 1 clears the email and hides the bottom sheet, 3 hides the options sheet, and any
 * other value navigates to a fixed action id through the helper.
 */
package app.account.ui

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.core.account.AccountFragment
import navigation.util.NavigationHelper

class AccountClickListener(val fragment: AccountFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                NavigationHelper.navigateToDirections(
                    fragment.findNavController(), ActionOnlyNavDirections(2131361853)
                )
            }
            1 -> {
                // binding is nullable, so with no view bound a null edit text is passed and the
                // sheet call is skipped.
                fragment.viewModel.clearEmail(fragment.binding?.editText)
                fragment.binding?.bottomSheet?.hide(true)
            }
            2 -> {
                fragment.findNavController()
                    .navigate(2131361852)
            }
            3 -> {
                fragment.binding?.optionsSheet?.hide(false)
            }
            4 -> {
                fragment.findNavController()
                    .navigate(ActionOnlyNavDirections(2131361854))
            }
            else -> {
                NavigationHelper.navigateToActionId(
                    fragment.findNavController(), 2131361856
                )
            }
        }
    }
}
