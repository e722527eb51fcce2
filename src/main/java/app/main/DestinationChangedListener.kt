/*
 * Reacts to each navigation destination change by reading the destination ID. From it, the
 * listener picks three visibility flags for MainActivity and one colour resource. That colour goes
 * both to the window insets on the root view and to the status and navigation bars. The first five
 * listed destinations set the first two flags. Two destinations choose their colour by whether the
 * device is a tablet, and any unlisted destination falls back to all flags false.
 */
package app.main

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.ui.support.applyWindowInsets
import device.DeviceUtils
import com.zalvara.connect.presentation.MainActivity

/** Adjusts view visibility and bar colours for each shown destination. */
class DestinationChangedListener(val activity: MainActivity) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        navController: NavController,
        navDestination: NavDestination,
        bundle: Bundle?
    ) {
        // Every branch passes the same colour resource to both calls, so the inset colour and the
        // bar colour stay in step. Changing one call without the other would make them differ.
        when (navDestination.id) {
            2131361842 -> {
                activity.updateViewVisibility(true, true, true)
                applyWindowInsets(2131099685, activity.binding.root)
                activity.setStatusBarAndSystemNavigationColor(2131099685)
            }

            2131362658 -> {
                // This case and the three after it share the first case's colour and first two
                // flags, but set the third flag to false.
                activity.updateViewVisibility(true, true, false)
                applyWindowInsets(2131099685, activity.binding.root)
                activity.setStatusBarAndSystemNavigationColor(2131099685)
            }

            2131362594 -> {
                activity.updateViewVisibility(true, true, false)
                applyWindowInsets(2131099685, activity.binding.root)
                activity.setStatusBarAndSystemNavigationColor(2131099685)
            }

            2131363405 -> {
                activity.updateViewVisibility(true, true, false)
                applyWindowInsets(2131099685, activity.binding.root)
                activity.setStatusBarAndSystemNavigationColor(2131099685)
            }

            2131363157 -> {
                activity.updateViewVisibility(true, true, false)
                applyWindowInsets(2131099685, activity.binding.root)
                activity.setStatusBarAndSystemNavigationColor(2131099685)
            }

            2131362496 -> {
                // Besides the first case, this is the only one with the third flag true. Its first
                // two flags are false and it uses the fallback colour.
                activity.updateViewVisibility(false, false, true)
                applyWindowInsets(2131099679, activity.binding.root)
                activity.setStatusBarAndSystemNavigationColor(2131099679)
            }

            2131363063 -> {
                activity.updateViewVisibility(false, false, false)
                applyWindowInsets(2131099679, activity.binding.root)
                activity.setStatusBarAndSystemNavigationColor(2131099679)
            }

            2131362821 -> {
                activity.updateViewVisibility(false, false, false)
                // Tablets keep the fallback colour, while other devices get a colour used nowhere
                // else.
                if (DeviceUtils.isTablet(activity)) {
                    applyWindowInsets(2131099679, activity.binding.root)
                    activity.setStatusBarAndSystemNavigationColor(2131099679)
                } else {
                    applyWindowInsets(2131099750, activity.binding.root)
                    activity.setStatusBarAndSystemNavigationColor(2131099750)
                }
            }

            2131363188 -> {
                activity.updateViewVisibility(false, false, false)
                // Tablets get the colour shared by the first five destinations, and other devices
                // get yet another colour.
                if (DeviceUtils.isTablet(activity)) {
                    applyWindowInsets(2131099685, activity.binding.root)
                    activity.setStatusBarAndSystemNavigationColor(2131099685)
                } else {
                    applyWindowInsets(
                        2131099686,
                        activity.binding.root
                    )
                    activity.setStatusBarAndSystemNavigationColor(2131099686)
                }
            }

            else -> {
                // Any destination ID not matched above ends up here with all flags false.
                activity.updateViewVisibility(false, false, false)
                applyWindowInsets(2131099679, activity.binding.root)
                activity.setStatusBarAndSystemNavigationColor(2131099679)
            }
        }
    }
}
