/*
 * Watches an EditText inside a TextInputLayout and, after each edit, first updates the layout,
 * then tracks the field's line count. When the count drops, the field's minimum height is reset to
 * the layout's B0 value; the other two callbacks do nothing.
 */
package app.dispatch;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.core.view.ViewCompat;

import com.google.android.material.textfield.TextInputLayout;

public final class LineCountWatcher implements TextWatcher {
    public final TextInputLayout textInputLayout;
    public int lastLineCount;
    public final EditText editText;

    public LineCountWatcher(TextInputLayout textInputLayout, EditText editText) {
        this.textInputLayout = textInputLayout;
        this.editText = editText;
        // Captures the starting count, so the first edit is compared with the initial text rather
        // than with zero.
        this.lastLineCount = editText.getLineCount();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.textInputLayout.u(!this.textInputLayout.I0, false);
        if (this.textInputLayout.m)
            this.textInputLayout.n(editable);
        if (this.textInputLayout.u)
            this.textInputLayout.v(editable);
        EditText editText = this.editText;
        int lineCount = editText.getLineCount();
        int previousLineCount = this.lastLineCount;
        if (lineCount != previousLineCount) {
            // Only shrinking matters: going from 3 lines to 2 resets the minimum height to B0 if
            // it differs, while going from 2 to 3 only records the new count.
            if (lineCount < previousLineCount) {
                int minimumHeight = ViewCompat.getMinimumHeight(editText);
                int originalMinimumHeight = this.textInputLayout.B0;
                if (minimumHeight != originalMinimumHeight)
                    editText.setMinimumHeight(originalMinimumHeight);
            }
            this.lastLineCount = lineCount;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {}
}
