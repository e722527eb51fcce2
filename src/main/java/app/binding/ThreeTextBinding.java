/*
 * Holds a root ConstraintLayout and three text views named from, middle and to. The caller's
 * variant is stored, but getRoot returns root whatever its value.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

public final class ThreeTextBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final int variant;

    public final BeinTextView from;

    public final BeinTextView middle;

    public final BeinTextView to;

    /**
     * Any int is accepted for variant without a check, and it does not change which view getRoot
     * returns.
     */
    public ThreeTextBinding(ConstraintLayout root,
            BeinTextView from,
            BeinTextView middle,
            BeinTextView to,
            int variant) {
        this.variant = variant;
        this.root = root;
        this.from = from;
        this.middle = middle;
        this.to = to;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }
}
