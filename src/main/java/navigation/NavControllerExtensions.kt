package navigation

import android.os.Bundle
import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.R
import navigation.util.navigateToDirections

/*
 * The screens' names for the guarded navigation calls of navigation.util: each skips a move to the
 * screen already shown, uses the default transitions and logs (rather than throws) a navigation
 * that the current destination does not know.
 */

fun NavController.navigateSafe(direction: NavDirections) = navigateToDirections(direction)

fun NavController.navigateSafe(id: Int, bundle: Bundle? = null) = navigateToId(id, bundle)

fun NavController.navigateWithDirections(direction: NavDirections) = navigateToDirections(direction)

// id is an action of the current destination or a destination of the graph.
fun NavController.navigateTo(id: Int, bundle: Bundle? = null) = navigateToId(id, bundle)

fun NavController.navigateToDestination(id: Int, bundle: Bundle? = null) = navigateToId(id, bundle)

private fun NavController.navigateToId(id: Int, bundle: Bundle?) {
    try {
        val current = currentDestination
        val target = current?.getAction(id)?.destinationId ?: id
        if (current == null || current.id != target) {
            navigate(
                id, bundle,
                NavOptions.Builder()
                    .setEnterAnim(R.anim.nav_default_enter_anim)
                    .setExitAnim(R.anim.nav_default_exit_anim)
                    .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                    .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
                    .build()
            )
        }
    } catch (ex: IllegalArgumentException) {
        Log.d("ErrorNavigation", ex.toString())
    }
}

// A screen's own "back": pops its destination off the graph it is shown in.
fun Fragment.navigateBack() {
    findNavController().popBackStack()
}

// Ends a whole multi-screen flow (not only the current screen): back to the start of the graph
// (the start screen, also where the start is a nested graph, as the main graph's home tab is).
fun Fragment.finishFlow() {
    val navController = findNavController()
    navController.popBackStack(navController.graph.findStartDestination().id, false)
}

// Up from a screen: the previous destination of its graph.
fun Fragment.navigateUp() {
    findNavController().navigateUp()
}

// Clears the flow before a fresh screen is opened: everything above the graph's start destination
// is popped, so back from the new screen returns to the start.
fun NavController.handleBackStackCleanup() {
    popBackStack(graph.findStartDestination().id, false)
}
