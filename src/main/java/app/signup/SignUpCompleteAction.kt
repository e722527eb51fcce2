/*
 * Runs one of three follow-up steps of the sign-up complete screen, chosen by kind when invoked.
 * Kind 0 leaves the flow through whichever container hosts the fragment, kind 1 closes the screen
 * and opens a store web page, and any other kind hands the fragment to FragmentActions.handle.
 * Every branch returns Unit.
 */
package app.signup

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import fragmentutil.FragmentActions
import base.ui.AccountNavFragment
import app.login.sheet.AuthBottomSheetFragment
import com.zalvara.connect.R
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.login.signup.fragments.SignUpCompleteWithSubsFragment
import navigation.util.NavigationHelper

class SignUpCompleteAction(
    private val fragment: SignUpCompleteWithSubsFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The direct parent is checked first; the grandparent is examined only when the
                // parent is not an AccountNavFragment.
                val accountNavFragment = fragment.parentFragment as? AccountNavFragment
                if (accountNavFragment != null) {
                    accountNavFragment.onSignUpCompleted(false)
                    Unit
                } else {
                    (fragment.parentFragment?.parentFragment as? AuthBottomSheetFragment)?.let { authBottomSheetFragment ->
                        val navController = (fragment.requireActivity() as MainActivity).navController
                        // The hosting activity is cast to MainActivity, so this path throws a
                        // ClassCastException in any other activity.
                        val bundle = android.os.Bundle()
                        bundle.putBoolean("memberIsSubscribe", false)
                        navController.navigate(
                            R.id.home_navigation,
                            bundle,
                            NavOptions.Builder()
                                .setPopUpTo(2131362945, inclusive = false)
                                .setLaunchSingleTop(true)
                                .build()
                        )
                        // The sheet is dismissed after navigating, allowing state loss so it does
                        // not throw once state is saved.
                        authBottomSheetFragment.dismissAllowingStateLoss()
                        Unit
                    } ?: run {
                        // Because the let block always yields Unit, this fallback runs only when
                        // the grandparent is not an AuthBottomSheetFragment.
                        val navController = fragment.findNavController()
                        val bundle = android.os.Bundle()
                        bundle.putBoolean("memberIsSubscribe", false)
                        NavigationHelper.navigateToAction(
                            navController,
                            R.id.action_signUpCompleteFragment_to_WelcomeBackFragment,
                            bundle
                        )
                        Unit
                    }
                }
            }

            1 -> {
                // The screen is popped before the viewer intent starts, so it is off the back
                // stack when the user returns.
                fragment.findNavController().popBackStack()
                fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/")
                    )
                )
                Unit
            }

            else -> {
                FragmentActions.handle(fragment)
                Unit
            }
        }
    }
}
