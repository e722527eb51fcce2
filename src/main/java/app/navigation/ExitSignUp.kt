package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController
import app.login.sheet.AuthNavHostFragment
import base.ui.AccountNavFragment
import com.zalvara.connect.R

/**
 * Leaves the sign-up flow from any of its screens: the auth sheet is told the user is in, the
 * player's account sheet ends its flow, and in the main graph the sign-up screens are popped back
 * to where sign-up was entered.
 */
fun exitSignUp(fragment: Fragment) {
    when (val parent = fragment.parentFragment) {
        is AuthNavHostFragment -> parent.notifyLogin()
        is AccountNavFragment -> parent.onSignUpCompleted(false)
        else -> {
            val navController = fragment.findNavController()
            if (!navController.popBackStack(R.id.signUpMethodsFragment, true)) navController.navigateUp()
        }
    }
}

/** Leaves a sign-up screen for home: the graph is popped back to its start destination (the home tab). */
fun navigateToHome(fragment: Fragment) {
    val navController = fragment.findNavController()
    navController.popBackStack(navController.graph.findStartDestination().id, false)
}

/** Leaves a sign-up screen for the login choice. */
fun navigateToLogin(fragment: Fragment) = fragment.findNavController().navigate(R.id.loginFragment)
