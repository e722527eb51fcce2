package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.google.android.material.button.MaterialButton;

import included.IncludedLayoutBinding;

/**
 * Holds the views of one card layout. overlay is the binding of an included layout, not a view.
 */
public final class ButtonCardBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final MaterialButton button;

    public final BeinTextView subtitle;

    public final IncludedLayoutBinding overlay;

    public final ImageView logo;

    public final BeinTextView title;

    /**
     * The parameter order differs from the field order, so logo comes before overlay and subtitle
     * before title.
     */
    public ButtonCardBinding(ConstraintLayout root,
            MaterialButton button,
            ImageView logo,
            IncludedLayoutBinding overlay,
            BeinTextView subtitle,
            BeinTextView title) {
        this.root = root;
        this.button = button;
        this.subtitle = subtitle;
        this.overlay = overlay;
        this.logo = logo;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
