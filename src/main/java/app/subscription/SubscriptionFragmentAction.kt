/*
 * Runs one of four subscription-screen actions, chosen by kind, when invoked as a no-argument
 * function, and always returns Unit. Kinds 0 and 1 hand the fragment to FragmentActions. Kind 2,
 * and every other value, first post the "AccountFragmentRefreshKey" result through the parent
 * fragment manager and then leave the screen.
 */
package app.subscription

import androidx.navigation.fragment.findNavController
import fragmentutil.FragmentActions
import app.login.sheet.AuthNavHostFragment
import app.util.DeviceUtils
import base.ui.AccountNavFragment
import com.zalvara.connect.presentation.subscription.subs.SubscriptionFragment

class SubscriptionFragmentAction(val fragment: SubscriptionFragment, val kind: Int):Function0<Any> {
    override fun invoke(): Any {
        when (this.kind) {
            0 -> {
                FragmentActions.onPrimaryAction(fragment)
                return Unit
            }
            1 -> {
                FragmentActions.onSecondaryAction(fragment)
                return Unit
            }
            2 -> {
                DeviceUtils.notifyResult(fragment.parentFragmentManager, "AccountFragmentRefreshKey")
                val findNavController =
                    fragment.findNavController()
                findNavController.popBackStack()
                return Unit
            }

            else -> {
                DeviceUtils.notifyResult(fragment.parentFragmentManager, "AccountFragmentRefreshKey")
                val windowInsetsAnimationCompat =
                    fragment.parentFragment
                if (windowInsetsAnimationCompat is AuthNavHostFragment) {
                    windowInsetsAnimationCompat.notifyDestroy()
                }
                else if (windowInsetsAnimationCompat is AccountNavFragment) {
                    windowInsetsAnimationCompat.close(false)
                }
                else {
                    val findNavController =
                        fragment.findNavController()
                    findNavController.popBackStack()
                }
                return Unit
            }
        }
    }
}
