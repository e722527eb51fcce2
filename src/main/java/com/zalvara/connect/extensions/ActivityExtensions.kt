/*
 * Window helpers. One lets the activity's content draw under a transparent status bar. The other
 * paints both the status and navigation bars of a fragment's host activity with one color
 * resource.
 */
package com.zalvara.connect.extensions

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Activity.hideStatusBar() {
    window?.decorView?.systemUiVisibility =
        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

    window.statusBarColor = Color.TRANSPARENT
}

fun Fragment.setStatusBarAndSystemNavigationColor(@ColorRes color: Int) {
    requireActivity().window.run {
        // The window must draw the system bar backgrounds, or the two colors set below do not
        // show.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = ContextCompat.getColor(requireContext(), color)
        navigationBarColor = ContextCompat.getColor(requireContext(), color)
    }
}
