/*
 * An end-icon delegate tied to password masking: it reports visibility by checking for
 * PasswordTransformationMethod and can install that method on its EditText. The icon is checkable,
 * and setting the field reruns refreshIconState so the icon follows the new field.
 */
package app.dispatch;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import app.callbacks.OnClickDispatcher;

public final class PasswordToggleEndIconDelegate extends EndIconDelegate {
    public EditText editText;
    public final OnClickDispatcher iconClickListener;
    public int iconResId;

    public PasswordToggleEndIconDelegate(UndispatchedCoroutineUtils layout, int customIconResId) {
        super(layout);
        // The built-in icon applies unless customIconResId is non-zero, so 0 keeps the default.
        this.iconResId = 2131231022;
        // Created once, so getIconClickListener returns the same instance on every call.
        this.iconClickListener = new OnClickDispatcher(this, 4);
        if (customIconResId != 0)
            this.iconResId = customIconResId;
    }

    @Override
    public final int getContentDescriptionResId() {
        return 2132017642;
    }

    @Override
    public final int getIconResId() {
        return this.iconResId;
    }

    @Override
    public final View.OnClickListener getIconClickListener() {
        return this.iconClickListener;
    }

    @Override
    public final boolean isIconCheckable() {
        return true;
    }

    @Override
    public final boolean isPasswordVisible() {
        EditText editText = this.editText;
        // Visible means no password transformation is installed; with no EditText yet, this
        // returns true.
        return !(editText != null &&
                editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Override
    public final void maskPasswordIfNeeded() {
        EditText editText = this.editText;
        if (editText != null) {
            int i = editText.getInputType();
            // Masks only when the whole input type equals one of four exact values; a type with
            // extra bits set, such as 16 plus 1, does not match.
            if (i == 16 || editText.getInputType() == 128 || editText.getInputType() == 144 || editText.getInputType() == 224)
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void onInitialize() {
        refreshIconState();
    }

    @Override
    public final void forcePasswordMask() {
        EditText editText = this.editText;
        // Unlike maskPasswordIfNeeded, this masks whatever the input type is.
        if (editText != null)
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public final void setEditText(EditText editText) {
        this.editText = editText;
        refreshIconState();
    }
}
