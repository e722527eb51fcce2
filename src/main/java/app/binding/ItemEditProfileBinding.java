/*
 * Turns an inflated item_edit_profile row into a set of typed view references that a row holder
 * can fill in. inflate creates the row and passes it to bind. bind requires all seven child views
 * and throws a NullPointerException naming the first absent one. The constructor is private, so
 * instances only come from bind, and every public field is non-null once a binding exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinDivider;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

/**
 * View binding of item_edit_profile as EditProfileViewHolder binds a profile row: label, value, verified mark, action text, dividers and the click area.
 */
public final class ItemEditProfileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout contentGroup;

    @NonNull
    public final TextView primaryView;

    @NonNull
    public final TextView secondaryView;

    @NonNull
    public final BeinTextView tvIsVerified;

    @NonNull
    public final BeinTextView tvKeyValue;

    @NonNull
    public final BeinDivider vDivider;

    @NonNull
    public final View vDividerDot;

    private ItemEditProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout contentGroup,
            @NonNull TextView primaryView,
            @NonNull TextView secondaryView,
            @NonNull BeinTextView tvIsVerified,
            @NonNull BeinTextView tvKeyValue,
            @NonNull BeinDivider vDivider,
            @NonNull View vDividerDot) {
        this.rootView = rootView;
        this.contentGroup = contentGroup;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tvIsVerified = tvIsVerified;
        this.tvKeyValue = tvKeyValue;
        this.vDivider = vDivider;
        this.vDividerDot = vDividerDot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returned as ConstraintLayout, a narrower type than the View that ViewBinding declares,
        // so callers can use it without a cast.
        return rootView;
    }

    @NonNull
    public static ItemEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the row gets no layout params from a container and is not
        // attached. The three-argument form with a parent lets the inflater derive params from
        // that parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here and attaching happens through addView, so the same
        // bind path runs either way. If attachToParent is true and parent is null, the call throws
        // at addView.
        View root = inflater.inflate(R.layout.item_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEditProfileBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the shared error path. id is
        // set before every lookup so that this path knows which view was missing.
        missingId: {
            id = R.id.contentGroup;
            FrameLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }
            id = R.id.primaryView;
            TextView primaryView = ViewBindings.findChildViewById(rootView, id);
            if (primaryView == null) {
                break missingId;
            }
            id = R.id.secondaryView;
            TextView secondaryView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryView == null) {
                break missingId;
            }
            id = R.id.tvIsVerified;
            BeinTextView tvIsVerified = ViewBindings.findChildViewById(rootView, id);
            if (tvIsVerified == null) {
                break missingId;
            }
            id = R.id.tvKeyValue;
            BeinTextView tvKeyValue = ViewBindings.findChildViewById(rootView, id);
            if (tvKeyValue == null) {
                break missingId;
            }
            id = R.id.vDivider;
            BeinDivider vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }
            id = R.id.vDividerDot;
            View vDividerDot = ViewBindings.findChildViewById(rootView, id);
            if (vDividerDot == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
            return new ItemEditProfileBinding((ConstraintLayout) rootView, contentGroup, primaryView, secondaryView, tvIsVerified, tvKeyValue, vDivider, vDividerDot);
        }
        // For example, a layout without vDivider but with the five views checked before it passes
        // those checks and breaks at vDivider. The message then carries that id's resource name,
        // and vDividerDot is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
