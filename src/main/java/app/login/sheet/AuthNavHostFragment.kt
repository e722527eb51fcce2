/*
 * Navigation host that forwards destroy and login events to callbacks its owner assigns; an unset
 * callback is skipped.
 */
package app.login.sheet

import androidx.navigation.fragment.NavHostFragment

class AuthNavHostFragment: NavHostFragment() {

    var onDestroyListener: (() -> Unit)? = null
    var onLoginListener: (() -> Unit)? = null
    var onPurchaseListener: (() -> Unit)? = null

    fun notifyDestroy() {
        onDestroyListener?.invoke()
    }

    fun notifyLogin() {
        onLoginListener?.invoke()
    }
}
