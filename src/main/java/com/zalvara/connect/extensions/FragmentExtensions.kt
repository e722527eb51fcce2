/*
 * Registers back-press handlers tied to a fragment's view lifecycle and checks whether a fragment
 * can still navigate.
 */
package com.zalvara.connect.extensions

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

inline fun Fragment.handleOnBackPressed(enabled: Boolean = true, crossinline onBack: () -> Unit): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            onBack()
        }
    }
    // Binding to viewLifecycleOwner removes the callback when the view is destroyed. Because of
    // that, this must be called while the fragment has a view.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    return callback
}

fun Fragment.isSafeToNavigate(): Boolean {
    return this.isAdded && view != null
}
