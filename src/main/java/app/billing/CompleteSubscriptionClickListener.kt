/*
 * Handles a click on the subscription-complete screen by navigating according to the click type
 * fixed at construction. Type 0 works through the host activity's navigation controller and
 * returns to home. Any other type navigates from the fragment's own controller to plan selection.
 */
package app.billing

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.R
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.subscription.CompleteSubscriptionFragment
import com.zalvara.connect.presentation.utils.enums.SelectAPlanFragmentOpenFrom
import navigation.navigateTo

/**
 * [clickType] 0 returns to the home navigation; any other value opens the plan selection.
 */
internal class CompleteSubscriptionClickListener(
    private val fragment: CompleteSubscriptionFragment,
    private val clickType: Int
) : View.OnClickListener{
    override fun onClick(view : View?){
        when(clickType){
            0 -> {
                // For type 0, nothing happens unless the host is a MainActivity; requireActivity
                // throws if the fragment is not attached.
                fragment.requireActivity().let { fragmentactivity ->
                    if (fragmentactivity is MainActivity) {
                        val navController = fragmentactivity.navController
                        // Pops back to the home graph while keeping it, so the navigation below
                        // starts from home.
                        navController.popBackStack(R.id.home_navigation, false)
                        // The options pop up to and including home and launch single-top, so the
                        // deep link replaces home instead of stacking another copy.
                        val navOptions = NavOptions.Builder().setPopUpTo(R.id.home_navigation, true).setLaunchSingleTop(true).build()
                        fragmentactivity.selectBottomNavItem(R.id.myWatchListFragment)
                        navController.navigate(
                            Uri.parse("apac://home.example"),
                            navOptions
                        )
                    }
                }

            }
            else -> {
                fragment.findNavController().navigateTo(
                    R.id.selectAPlanFragment, Bundle().apply {
                        // Tells the plan screen, under the key "openfrom", that it was opened
                        // after sign-up completed.
                        putSerializable("openfrom", SelectAPlanFragmentOpenFrom.OPEN_FROM_SIGN_UP_COMPLETED)
                    }
                )
            }
        }
    }
}
