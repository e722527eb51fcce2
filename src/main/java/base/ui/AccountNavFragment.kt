package base.ui

import androidx.navigation.fragment.NavHostFragment

/**
 * Nav host of account_nav_graph inside the player's account sheet (PlayerAccountView): the login,
 * sign-up and plan screens run in it and end the flow through the calls below. Ending the flow
 * removes this host and hands the sheet's listener whether the account view stays shown.
 */
class AccountNavFragment : NavHostFragment() {

    private var onDestroyListener: ((Any?) -> Any?)? = null

    /** Whether the sheet is expanded; the screens collapse it when they leave for another screen. */
    var expanded: Boolean = true
        @JvmName("assignExpanded") private set

    /** Whether the host's bottom navigation should show (the plan screens show it again on back). */
    var bottomNavVisible: Boolean = false
        @JvmName("assignBottomNavVisible") private set

    fun setOnDestroyListener(listener: (Any?) -> Any?) {
        onDestroyListener = listener
    }

    // Ends the account flow: the sheet's listener gets the visibility flag, and this host goes.
    fun finishAccountFlow(isAccountOrHome: Boolean) {
        onDestroyListener?.invoke(isAccountOrHome)
        if (isAdded && !parentFragmentManager.isStateSaved) {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    fun onLoginCompleted(isAccountOrHome: Boolean) = finishAccountFlow(isAccountOrHome)

    fun onSignUpCompleted(isAccountOrHome: Boolean) = finishAccountFlow(isAccountOrHome)

    fun close(isAccountOrHome: Boolean) = finishAccountFlow(isAccountOrHome)

    // Back inside the sheet: one step back in the account graph, or the end of the flow at its
    // first screen (the one the graph's start, a router, sent the sheet to).
    fun handleBack(isAccountOrHome: Boolean) {
        val previous = navController.previousBackStackEntry?.destination?.id
        if (previous == null || previous == navController.graph.startDestinationId || !navController.popBackStack()) {
            finishAccountFlow(isAccountOrHome)
        }
    }

    // Hiding the account view or its navigation ends the flow; showing them keeps it running.
    fun setAccountVisible(visible: Boolean) {
        if (!visible) finishAccountFlow(false)
    }

    fun setNavigationVisible(visible: Boolean) {
        if (!visible) finishAccountFlow(false)
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    fun setBottomNavVisible(visible: Boolean) {
        bottomNavVisible = visible
    }
}
