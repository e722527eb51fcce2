/*
 * Maps an integer action code to one navigation step on a SelectAPlanFragment. Each instance has a
 * fixed type and runs as a no-argument function, so one class can serve as many different
 * callbacks. Most codes just navigate back. Others show the parent's bottom navigation, jump to a
 * destination or open an external view intent, and any unlisted code navigates up.
 */
package app.subscription.plan

import android.content.Intent
import android.net.Uri

import androidx.navigation.fragment.findNavController

import base.ui.AccountNavFragment

import com.zalvara.connect.R
import com.zalvara.connect.presentation.subscription.packages.SelectAPlanFragment

import fragmentutil.FragmentActions
import navigation.util.NavigationHelper

/**
 * The type is set at construction, so an instance runs the same branch every time it is invoked.
 */
class SelectAPlanActions(private val fragment: SelectAPlanFragment, private val type: Int) :
    () -> Unit {
    override fun invoke() {
        when (type) {
            // Code 0 reloads the destination the fragment's NavController is on, rather than
            // moving elsewhere.
            0 -> NavigationHelper.refreshCurrentDestination(fragment.findNavController())
            1 -> {
                // Navigates back first. Only when the parent is an AccountNavFragment does it then
                // show the bottom navigation; with any other parent the safe cast gives null and
                // that step is skipped.
                fragment.navigateBack()
                (fragment.parentFragment as? AccountNavFragment)?.setBottomNavVisible(true)
            }

            2 -> fragment.navigateBack()
            3 -> {
                // Codes 3, 6 and 10 share this logic. Inside an AccountNavFragment only the bottom
                // bar is shown and nothing navigates; otherwise the user goes to the
                // complete-subscription destination with false as its argument.
                val parentNavFragment = fragment.parentFragment as? AccountNavFragment
                if (parentNavFragment != null) {
                    parentNavFragment.setBottomNavVisible(true)
                } else {
                    fragment.findNavController().navigate(ToCompleteSubscriptionDirections(false))
                }
            }

            4 -> fragment.navigateBack()
            5 -> fragment.navigateBack()
            6 -> {
                val parentNavFragment = fragment.parentFragment as? AccountNavFragment
                if (parentNavFragment != null) {
                    parentNavFragment.setBottomNavVisible(true)
                } else {
                    fragment.findNavController().navigate(ToCompleteSubscriptionDirections(false))
                }
            }

            7 -> fragment.navigateBack()
            8 -> fragment.navigateBack()
            9 -> {
                // Clears the adapter kept in the fragment's companion, which is shared by all
                // SelectAPlanFragment instances, before navigating to the plans-subscribe
                // destination.
                SelectAPlanFragment.adapter = null
                NavigationHelper.navigateToAction(fragment.findNavController(), R.id.plansSubscribeFragment)
            }

            10 -> {
                val parentNavFragment = fragment.parentFragment as? AccountNavFragment
                if (parentNavFragment != null) {
                    parentNavFragment.setBottomNavVisible(true)
                } else {
                    fragment.findNavController().navigate(ToCompleteSubscriptionDirections(false))
                }
            }

            11 -> fragment.navigateBack()
            12 -> NavigationHelper.navigateToActionId(
                fragment.findNavController(),
                R.id.activeSubscriptionFragment
            )

            13 -> fragment.navigateBack()
            14 -> fragment.navigateBack()
            15 -> fragment.navigateBack()
            16 -> fragment.navigateBack()
            17 -> {
                // Pops this screen off the back stack before starting an ACTION_VIEW intent for
                // the store page.
                fragment.findNavController().popBackStack()
                fragment.startActivity(Intent("android.intent.action.VIEW").apply {
                    data = Uri.parse("https://play.google.com/store/")
                })
            }

            else -> FragmentActions.navigateUp(fragment)
        }
    }
}
