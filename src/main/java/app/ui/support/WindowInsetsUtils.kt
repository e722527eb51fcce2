/*
 * Installs a TypedCallback as the view's window-insets listener, passing type through.
 */
package app.ui.support

import android.view.View
import androidx.core.view.ViewCompat
import app.callbacks2.TypedCallback

fun applyWindowInsets(type: Int, view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view, TypedCallback(view, type, 1))
}
