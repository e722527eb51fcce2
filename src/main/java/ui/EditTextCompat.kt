package ui

import android.widget.EditText

/** Lets the field raise the soft keyboard when it takes focus (the framework setter, API 21+). */
fun EditText.setShowSoftInputOnFocusCompat() {
    showSoftInputOnFocus = true
}
