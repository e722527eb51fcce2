/*
 * Holds typed references to the views of one inflated layout, so callers need not search the tree
 * again. inflate builds the view tree from the layout resource and attaches it to the parent if
 * asked, then hands the new root to bind. bind looks up each required child by ID in a fixed order
 * and wraps the included overlay in its own IncludedLayoutBinding. If any child is absent, no
 * binding is built and a NullPointerException names the missing resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;

import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.google.android.material.button.MaterialButton;

import included.IncludedLayoutBinding;

public final class ButtonCardBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final MaterialButton button;

    public final BeinTextView subtitle;

    /**
     * This is a nested binding rather than a View, so the overlay's own children are reached
     * through it.
     */
    public final IncludedLayoutBinding overlay;

    public final ImageView logo;

    public final BeinTextView title;

    /**
     * The parameter order (button, logo, overlay, subtitle, title) differs from the field order,
     * so callers must follow the parameters and not the fields.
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

    /** Inflates fragment_delete_account_result, the layout DeleteAccountResult shows with this binding. */
    public static ButtonCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the inflated root and not the
        // parent; bind needs that root, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_delete_account_result, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the result layout's views: its button, icon, header, text and the included loading overlay. */
    public static ButtonCardBinding bind(View rootView) {
        int id;
        // Each step stores its ID in id before the lookup, so a break leaves id naming the first
        // missing view. For example, if btnResult is found but ivResultIcon is not, id holds
        // R.id.ivResultIcon when the code below runs.
        missingId: {
            id = R.id.btnResult;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.ivResultIcon;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }
            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }
            // The overlay child is bound at once, so a view missing inside the included layout
            // fails here, before tvDeleteText is checked.
            IncludedLayoutBinding binding_overlay = IncludedLayoutBinding.bind(overlay);
            id = R.id.tvDeleteText;
            BeinTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.tvDeleteHeader;
            BeinTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout, and fails with
            // ClassCastException otherwise.
            return new ButtonCardBinding((ConstraintLayout) rootView, button, logo, binding_overlay, subtitle, title);
        }
        // getResourceName turns the numeric ID into its resource name, so the message says which
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
