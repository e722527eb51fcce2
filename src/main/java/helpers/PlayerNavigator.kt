package helpers

import android.annotation.SuppressLint
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.widget.EditText

/** Form helpers of the sign-up screens (the class name is the shrinker's). */
object PlayerNavigator {
    /**
     * Makes a password field's end icon a show/hide switch: a tap on the icon swaps between the
     * masked and the plain text, keeping the cursor at the end.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setPasswordVisibilityToggle(editText: EditText) {
        editText.transformationMethod = PasswordTransformationMethod.getInstance()
        editText.setOnTouchListener { view, event ->
            val end = editText.compoundDrawablesRelative[2]
            if (event.action == MotionEvent.ACTION_UP && end != null &&
                event.x >= view.width - view.paddingEnd - end.bounds.width()
            ) {
                editText.transformationMethod =
                    if (editText.transformationMethod is PasswordTransformationMethod) null
                    else PasswordTransformationMethod.getInstance()
                editText.setSelection(editText.length())
                true
            } else false
        }
    }
}
