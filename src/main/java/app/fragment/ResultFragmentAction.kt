/*
 * Runs one of several follow-up actions for a ResultFragment, picked by the index fixed at
 * construction. As a Function0<Unit>, it can be passed wherever a () -> Unit callback is expected.
 * Every branch acts on the fragment itself: closing it, going back through its parent or nav
 * controller, restarting the app at SplashActivity, or navigating to the help center.
 */
package app.fragment

import android.content.Intent
import androidx.navigation.fragment.findNavController
import fragmentutil.FragmentActions
import device.DeviceUtils
import app.login.sheet.AuthNavHostFragment
import app.proxy.StringUtils
import base.ui.AccountNavFragment
import com.zalvara.connect.presentation.Splash.SplashActivity
import com.zalvara.connect.presentation.base.error.ResultFragment
import navigation.util.NavigationHelper

class ResultFragmentAction(private val fragment: ResultFragment, private val index: Int) : Function0<Unit> {
    override fun invoke() {
        when (index) {
            0 -> FragmentActions.closeFragment(fragment)
            1 -> fragment.apply {
                // Index 1 differs from index 2 only in first setting the "RefreshSubscriptionKey"
                // marker on the parent fragment manager, before the back step runs.
                DeviceUtils.setRefreshKey(parentFragmentManager, "RefreshSubscriptionKey")
                (parentFragment as? AuthNavHostFragment)?.notifyDestroy()
                    ?: (parentFragment as? AccountNavFragment)?.handleBack(false)
                    ?: findNavController().popBackStack()
            }
            // Each step of the elvis chain runs only when the one before yields null, as a failed
            // cast does. When the parent is neither type, the nav controller pops the back stack.
            2 -> fragment.apply {
                (parentFragment as? AuthNavHostFragment)?.notifyDestroy()
                    ?: (parentFragment as? AccountNavFragment)?.handleBack(false)
                    ?: findNavController().popBackStack()
            }
            3 -> fragment.apply {
                val context = requireContext()
                val intent = Intent(context, SplashActivity::class.java)
                // CLEAR_TASK together with NEW_TASK ends the current task, so SplashActivity
                // starts as the only activity. Indexes 3, 4 and any unknown index share this
                // restart.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(intent)
            }
            4 -> fragment.apply {
                val context = requireContext()
                val intent = Intent(context, SplashActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(intent)
            }
            5 -> fragment.apply {
                NavigationHelper.navigateToDirections(
                    findNavController(),
                    StringUtils.directionsFor("HELP_CENTER", null, null, 0, 58),
                    true
                )
            }
            else -> fragment.apply {
                val context = requireContext()
                val intent = Intent(context, SplashActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(intent)
            }
        }
    }
}
