/*
 * Handles clicks on the current-subscription screen. Modes 0 and 1 both navigate safely to the
 * select-a-plan screen. Any other mode opens the fragment's full-screen dialog with the LOGIN
 * action, unless a fragment tagged "FullScreenDialog" is already in the child fragment manager.
 */
package app.subscription

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.login.NavigationAction
import com.zalvara.connect.presentation.subscription.subs.CurrentSubscriptionFragment
import navigation.util.NavigationHelper

class CurrentSubscriptionClickListener(private val fragment: CurrentSubscriptionFragment, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 ->
                fragment.apply {
                    NavigationHelper.navigateSafely(
                        findNavController(),
                        SubscriptionDirections.toSelectAPlan()
                    )
                }
            1 ->
                fragment.apply {
                    NavigationHelper.navigateSafely(
                        findNavController(),
                        SubscriptionDirections.toSelectAPlan()
                    )
                }
            else ->
                fragment.apply {
                    val action = NavigationAction.LOGIN
                    val existingDialog = childFragmentManager.findFragmentByTag("FullScreenDialog")
                    val bundle = Bundle()
                    // The dialog gets the enum name as a string under "navigationAction", not the
                    // enum itself.
                    bundle.putString("navigationAction", action.name)
                    // The arguments are replaced on every click, even when an existing dialog
                    // means show is skipped.
                    fullscreenDialog.arguments = bundle
                    // show the login dialog only if it is not already on screen
                    if (existingDialog == null) {
                        fullscreenDialog.show(childFragmentManager, "FullScreenDialog")
                    }
                }
        }
    }
}
