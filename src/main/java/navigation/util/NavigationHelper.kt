/*
 * Wraps NavController navigation in guarded calls that catch and log the exceptions navigation
 * throws for an id or URI it cannot resolve, so a bad or stale request is dropped instead of
 * crashing. Most helpers first compare the target with the current destination and skip the call
 * when they match. Transitions default to the nav_default animation set. NavigationHelper exposes
 * the same extensions with the controller as an explicit argument and adds destination, graph and
 * back helpers.
 */
package navigation.util

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import com.zalvara.connect.R
import com.zalvara.connect.extensions.openUrl
import com.zalvara.connect.presentation.MainActivity

// Navigates via the action unless its destination is already the current one; navigation errors are logged.
fun NavController.navigateToAction(
    id: Int,
    bundle: Bundle? = null,
) {
    try {

        // A null current destination or an id the current destination does not know leaves action
        // null, and nothing happens.
        val action = currentDestination?.getAction(id)
        if (action != null) {

            val current = currentDestination
            // Skips navigating when the action leads to the destination already shown, so a
            // repeated call does not push a second copy.
            if (current == null || current.id != action.destinationId) {
                val navOptions = NavOptions.Builder()
                navOptions.setEnterAnim(R.anim.nav_default_enter_anim)
                navOptions.setExitAnim(R.anim.nav_default_exit_anim)
                navOptions.setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                navOptions.setPopExitAnim(R.anim.nav_default_pop_exit_anim)
                // The bundle becomes the destination's arguments, and these options take the place
                // of any the action declares.
                navigate(id, bundle, navOptions.build())
            }
        }
    } catch (ex: IllegalArgumentException) {
        Log.d("ErrorNavigation", ex.toString())
    }
}

/**
 * Navigates by URI with the default transitions and no check against the current destination.
 * Every exception is logged; on IllegalArgumentException, which navigation throws when no
 * destination matches the URI, a string beginning with http is opened through the activity
 * instead, while any other string, or a null activity, goes no further.
 */
fun NavController.navigateToDeepLink(
    deeplink: String,
    activity: MainActivity?,
) {
    try {
        val navOptions = NavOptions.Builder()
        navOptions.setEnterAnim(R.anim.nav_default_enter_anim)
        navOptions.setExitAnim(R.anim.nav_default_exit_anim)
        navOptions.setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
        navOptions.setPopExitAnim(R.anim.nav_default_pop_exit_anim)
        navigate(Uri.parse(deeplink), navOptions.build())
    } catch (ex: Exception) {
        Log.d("ErrorNavigation", ex.toString())
        if (ex is IllegalArgumentException) {
            if (deeplink.startsWith("http") || deeplink.startsWith("https")) {
                activity?.openUrl(deeplink)
            } else {
                Log.d("ErrorNavigation", "IllegalArgumentException $deeplink")
            }
        }
    }
}

/**
 * Navigates only when a destination is current and its id differs from the direction's actionId.
 * With withAnimation false the four default transitions apply; with true only slide_in_left on
 * enter and slide_in_right on pop exit are set.
 */
fun NavController.navigateToDirections(
    direction: NavDirections,
    withAnimation: Boolean = false,
) {
    try {
        val currentId = currentDestination?.id
        if (currentId != null && currentId != direction.actionId) {
            val navOptions = NavOptions.Builder()
            if (!withAnimation) {
                navOptions.setEnterAnim(R.anim.nav_default_enter_anim)
                navOptions.setExitAnim(R.anim.nav_default_exit_anim)
                navOptions.setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                navOptions.setPopExitAnim(R.anim.nav_default_pop_exit_anim)
            } else {
                navOptions.setEnterAnim(R.anim.slide_in_left)
                navOptions.setPopExitAnim(R.anim.slide_in_right)
            }

            navigate(direction, navOptions.build())
        }
    } catch (ex: IllegalArgumentException) {
        Log.d("ErrorNavigation", ex.toString())
    }
}

/**
 * Same guard as navigateToDirections, but here withAnimation true applies the default transitions
 * and false applies none. A non-null popUpDirection pops the stack up to and including that entry
 * before the push; null leaves the stack as is.
 */
fun NavController.navigateToDirectionsPopUpTo(
    direction: NavDirections,
    popUpDirection: Int?,
    withAnimation: Boolean = false,
) {
    try {
        val currentId = currentDestination?.id
        if (currentId != null && currentId != direction.actionId) {
            val navOptions = NavOptions.Builder()
            if (withAnimation) {
                navOptions.setEnterAnim(R.anim.nav_default_enter_anim)
                navOptions.setExitAnim(R.anim.nav_default_exit_anim)
                navOptions.setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                navOptions.setPopExitAnim(R.anim.nav_default_pop_exit_anim)
            }
            popUpDirection?.let {
                navOptions.setPopUpTo(it, true)
            }
            navigate(direction, navOptions.build())
        }
    } catch (ex: IllegalArgumentException) {
        Log.d("ErrorNavigation", ex.toString())
    }
}

/**
 * Same guard as navigateToAction, with no bundle and no options, so only what the action itself
 * declares applies.
 */
fun NavController.navigateToActionId(id: Int) {
    try {
        val action = this.currentDestination?.getAction(id)
        if (action != null && this.currentDestination?.id != action.destinationId) {
            this.navigate(id)
        }
    } catch (ex: IllegalArgumentException) {
        Log.d("ErrorNavigation", ex.toString())
    }
}

/**
 * Like navigateToAction plus an inclusive popUpTo. popUpToActionId must be non-null whenever the
 * action applies: a null throws NullPointerException at the !!, which this handler does not catch.
 */
fun NavController.navigateToActionPopUpTo(
    actionId: Int,
    bundle: Bundle? = null,
    popUpToActionId: Int?,
) {
    try {
        val action = currentDestination?.getAction(actionId)
        if (action != null) {
            val current = currentDestination
            if (current == null || current.id != action.destinationId) {
                val navOptions = NavOptions.Builder()
                navOptions.setPopUpTo(popUpToActionId!!, true)
                navOptions.setEnterAnim(R.anim.nav_default_enter_anim)
                navOptions.setExitAnim(R.anim.nav_default_exit_anim)
                navOptions.setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                navOptions.setPopExitAnim(R.anim.nav_default_pop_exit_anim)
                navigate(actionId, bundle, navOptions.build())
            }
        }
    } catch (e: IllegalArgumentException) {
        Log.e("Navigation", "Safe navigation error: ${e.message}", e)
    }
}

/**
 * Recreates the current screen by popping its entry and navigating to the same id; the new entry
 * gets no arguments. If the navigate call fails after the pop, the entry stays removed and the
 * failure is only logged.
 */
fun NavController.refreshCurrentDestination() {
    try {
        val currentId = currentDestination?.id
        if (currentId != null) {
            popBackStack(currentId, inclusive = true)
            navigate(currentId)
        }
    } catch (e: Exception) {
        Log.e("ErrorNavigation", "Fragment refresh failed: ${e.message}")
    }
}

// Guarded navigation by directions (as navigateToDirections, default transitions).
fun NavController.safeNavigate(direction: NavDirections) = navigateToDirections(direction)

/**
 * The same navigation helpers with the NavController as first argument, as the screens call them.
 */
object NavigationHelper {
    fun navigate(navController: NavController, directions: NavDirections, withAnimation: Boolean = false) =
        navController.navigateToDirections(directions, withAnimation)

    // The id overloads navigate, navigateTo and navigateToAction all forward to the same
    // navigateToAction extension.
    fun navigate(navController: NavController, id: Int, bundle: Bundle? = null) =
        navController.navigateToAction(id, bundle)

    fun navigateTo(navController: NavController, id: Int, bundle: Bundle? = null) =
        navController.navigateToAction(id, bundle)

    fun navigateToAction(navController: NavController, id: Int, bundle: Bundle? = null) =
        navController.navigateToAction(id, bundle)

    fun navigateToDirections(navController: NavController, directions: NavDirections, withAnimation: Boolean = false) =
        navController.navigateToDirections(directions, withAnimation)

    // Uses the default transitions, since withAnimation stays false.
    fun navigateSafely(navController: NavController, directions: NavDirections) =
        navController.navigateToDirections(directions)

    fun navigateToActionId(navController: NavController, id: Int) = navController.navigateToActionId(id)

    fun navigateToActionPopUpTo(navController: NavController, action: Int, bundle: Bundle? = null, popUpToId: Int?) =
        navController.navigateToActionPopUpTo(action, bundle, popUpToId)

    fun refreshCurrentDestination(navController: NavController) = navController.refreshCurrentDestination()

    // Opens a destination (not an action) by id, unless it is already the current one.
    fun navigateToDestination(navController: NavController, destinationId: Int, bundle: Bundle? = null) {
        try {
            // With no current destination this comparison is true and navigation proceeds.
            if (navController.currentDestination?.id != destinationId) {
                navController.navigate(destinationId, bundle, defaultNavOptions().build())
            }
        } catch (ex: IllegalArgumentException) {
            Log.d("ErrorNavigation", ex.toString())
        }
    }

    // Opens a nested graph, clearing the back stack up to its start destination.
    fun navigateToGraph(navController: NavController, graphId: Int, startDestinationId: Int) {
        try {
            // No current-destination check: each call pushes the graph, first popping up to and
            // including startDestinationId.
            navController.navigate(graphId, null, defaultNavOptions().setPopUpTo(startDestinationId, true).build())
        } catch (ex: IllegalArgumentException) {
            Log.d("ErrorNavigation", ex.toString())
        }
    }

    // Returns false when the back stack had nothing to pop.
    fun navigateBack(navController: NavController): Boolean = navController.popBackStack()

    // Returned unbuilt so callers can add popUpTo before build().
    private fun defaultNavOptions(): NavOptions.Builder = NavOptions.Builder()
        .setEnterAnim(R.anim.nav_default_enter_anim)
        .setExitAnim(R.anim.nav_default_exit_anim)
        .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
        .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
}
