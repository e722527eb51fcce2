/*
 * Runs its ThunkInvoker on every click; the int selector is stored, but every branch, default
 * included, makes the same invoke.
 */
package app.callbacks;

import android.view.View;

import app.base.fragments.ThunkInvoker;

public final class ActionClickListener implements View.OnClickListener {
    public final int zero;

    public ActionClickListener(ThunkInvoker thunkInvoker, int i) {
        this.zero = i;
        this.action = thunkInvoker;
    }

    public final ThunkInvoker action;

    @Override
    public final void onClick(View view) {
        switch (this.zero) {
            case 0:
                this.action.invoke();
                return;
            default:
                this.action.invoke();
                return;
        }
    }
}
