/*
 * A navigation host whose destroy(toHome) only forwards the flag to onDestroyListener, and does
 * nothing when no listener is set.
 */
package com.zalvara.connect.presentation.player.base

import androidx.navigation.fragment.NavHostFragment

class PlayerNavHostFragment() : NavHostFragment() {
    var onDestroyListener: ((toHome:Boolean) -> Unit)? = null

    fun destroy(toHome: Boolean) {
        onDestroyListener?.invoke(toHome)
    }
}
