package app.login.sheet

import androidx.navigation.fragment.NavHostFragment

class AuthNavHostFragment: NavHostFragment() {

    var onDestroyListener: DismissCallback? = null
    var onLoginListener: DismissCallback? = null
    var onPurchaseListener: DismissCallback? = null

    /**
     * Each notify dismisses the owning sheet, and does nothing until the sheet sets the listeners.
     */
    fun notifyDestroy() {
        onDestroyListener?.invoke()
    }

    fun notifyLogin() {
        onLoginListener?.invoke()
    }
}
