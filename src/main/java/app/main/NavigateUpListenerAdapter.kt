/*
 * Wraps a () -> Boolean so it can serve as the up-navigation listener, returning the function's
 * result from onNavigateUp.
 */
package app.main

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

class NavigateUpListenerAdapter(val function: () -> Boolean) :
    AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun equals(obj: Any?): Boolean {
        // Equals any such adapter whose delegate equals this function, so two wrappers of one
        // lambda compare and hash alike.
        return obj is AppBarConfiguration.OnNavigateUpListener && obj is FunctionAdapter && function == (obj as FunctionAdapter).getFunctionDelegate()
    }

    override fun onNavigateUp(): Boolean {
        return function()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
