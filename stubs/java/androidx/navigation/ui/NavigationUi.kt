// Stand-in for androidx.navigation:navigation-ui(-ktx) (not served): the three calls MainActivity
// makes to join the bottom bar, the action bar and the up button to its NavController.
@file:JvmName("NavigationUiKt")

package androidx.navigation.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

/**
 * Selecting a tab navigates to the destination with the item's id (back to the graph's start,
 * single top, tab state saved and restored); a destination change checks the matching tab.
 */
fun NavigationBarView.setupWithNavController(navController: NavController) {
    setOnItemSelectedListener { item ->
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(true)
            .setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = true)
            .build()
        try {
            navController.navigate(item.itemId, null, options)
            navController.currentDestination?.hierarchy?.any { it.id == item.itemId } == true
        } catch (e: IllegalArgumentException) {
            false
        }
    }
    val viewRef = WeakReference(this)
    navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: android.os.Bundle?) {
            val view = viewRef.get()
            if (view == null) {
                controller.removeOnDestinationChangedListener(this)
                return
            }
            for (i in 0 until view.menu.size()) {
                val item = view.menu.getItem(i)
                if (destination.hierarchy.any { it.id == item.itemId }) {
                    item.isChecked = true
                }
            }
        }
    })
}

/**
 * The action bar shows the destination's label as title and an up arrow everywhere except on the
 * top-level destinations (AppBarConfiguration.isTopLevelDestination).
 */
fun AppCompatActivity.setupActionBarWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration
) {
    navController.addOnDestinationChangedListener { _, destination, _ ->
        val actionBar = supportActionBar ?: return@addOnDestinationChangedListener
        // A dialog (a message sheet) opens over the screen, whose title and arrow stay.
        if (destination is FloatingWindow) return@addOnDestinationChangedListener
        destination.label?.let { actionBar.title = it }
        actionBar.setDisplayHomeAsUpEnabled(!configuration.isTopLevelDestination(destination))
    }
}

/**
 * Up from a top-level destination (or when the controller cannot go up) goes to the fallback
 * listener; otherwise the controller navigates up.
 */
fun NavController.navigateUp(configuration: AppBarConfiguration): Boolean {
    val current = currentDestination
    val topLevel = current != null && configuration.isTopLevelDestination(current)
    if (!topLevel && navigateUp()) return true
    return configuration.fallbackOnNavigateUpListener?.onNavigateUp() ?: false
}
