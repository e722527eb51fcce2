/*
 * Holds a root LinearLayout, a label and a footer LinearLayout. The variant supplied by the caller
 * is stored, but getRoot returns root whatever its value.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

public final class LinearPairBinding implements ViewBinding {

    public final LinearLayout root;

    public final int variant;

    public final BeinTextView label;

    public final LinearLayout footer;

    /**
     * variant is taken as given without a check, so any int is accepted.
     */
    public LinearPairBinding(LinearLayout root, BeinTextView label, LinearLayout footer, int variant) {
        this.variant = variant;
        this.root = root;
        this.label = label;
        this.footer = footer;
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
