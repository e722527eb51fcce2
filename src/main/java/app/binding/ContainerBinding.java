/*
 * Holds only a root ConstraintLayout. variant is 0 for the one-argument constructor and 1 for the
 * seven-argument one, and the seven-argument constructor stores none of its other views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final int variant;

    public ContainerBinding(ConstraintLayout root) {
        this.variant = 0;
        this.root = root;
    }

    public ContainerBinding(ConstraintLayout root, TextView label, FrameLayout container,
            ImageView image, FrameLayout caption, TextView footer, TextView frame) {
        this.variant = 1;
        this.root = root;
    }

    @Override
    public final View getRoot() {
        // Both branches return root, so getRoot gives the same view whatever variant holds.
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }
}
