package viewutils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Focuses the view and raises the soft keyboard for it. */
fun View.openKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
        ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
