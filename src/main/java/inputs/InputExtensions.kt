package inputs

import android.widget.EditText

/**
 * Prepares a form field of the login and sign-up screens: one line of text, and the cursor put
 * after the text whenever the field gains focus. Input type and transformation (password) are
 * left as the layout sets them.
 */
fun EditText.setupInput() {
    maxLines = 1
    setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) setSelection(length())
    }
}
