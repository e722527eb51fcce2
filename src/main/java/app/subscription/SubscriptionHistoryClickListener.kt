/*
 * Handles clicks on the subscription history screen by kind. Kind 0 navigates to plan selection
 * through NavigationHelper. Every other value opens the fragment's fullscreenDialog with the LOGIN
 * navigation action in its arguments.
 */
package app.subscription

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.login.NavigationAction
import com.zalvara.connect.presentation.subscription.subs.SubscriptionHistoryFragment
import navigation.util.NavigationHelper

class SubscriptionHistoryClickListener(val fragment: SubscriptionHistoryFragment, val kind: Int):View . OnClickListener {
    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> {
                val findNavController =
                    fragment.findNavController()
                NavigationHelper.navigateToDirections(findNavController, SubscriptionDirections.toSelectAPlan(), false)
            }
            else -> {
                val childFragmentManager =
                    fragment.childFragmentManager
                var navigationAction =
                    NavigationAction.LOGIN
                val authBottomSheetFragment =
                    fragment.fullscreenDialog
                val findFragmentByTag =
                    childFragmentManager.findFragmentByTag("FullScreenDialog")
                val bundle =
                    Bundle()
                // The action is stored by its enum name, so renaming LOGIN changes the string the
                // dialog receives.
                bundle.putString(
                    "navigationAction",
                    navigationAction.name
                )
                authBottomSheetFragment.setArguments(bundle)
                if (findFragmentByTag != null) {
                    return
                }
                authBottomSheetFragment.show(childFragmentManager, "FullScreenDialog")
            }
        }
    }
}
