/*
 * Binds one row layout whose LinearLayout root holds a divider and two text views, exposing the
 * root twice: as rootView through getRoot and as the public rootLayout. The inflate methods create
 * the row root, optionally add it to a parent, and call bind. bind looks up the divider, then the
 * views with IDs btvTitle and btvValue, stored as titleText and valueText, and throws with the
 * first missing ID's name; the root must be a LinearLayout.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinDivider;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

/**
 * View binding of item_about (one About row: title, value, divider; the whole row is the click target), named as account.about.AboutViewHolder reads them.
 */
public final class ItemAboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BeinDivider beinDivider;

    /**
     * This is the same object as rootView, so changes made through either reference affect the
     * same view.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final BeinTextView titleText;

    @NonNull
    public final BeinTextView valueText;

    private ItemAboutBinding(@NonNull LinearLayout rootView,
            @NonNull BeinDivider beinDivider,
            @NonNull BeinTextView titleText,
            @NonNull BeinTextView valueText) {
        this.rootView = rootView;
        this.beinDivider = beinDivider;
        // rootLayout is not looked up; it is the root passed to the constructor, which bind has
        // already cast to LinearLayout.
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the row root itself; when attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAboutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.beinDivider;
            BeinDivider beinDivider = ViewBindings.findChildViewById(rootView, id);
            if (beinDivider == null) {
                break missingId;
            }
            // The ID is btvTitle but the field is titleText; renaming either side breaks the link
            // between the layout and this lookup.
            id = R.id.btvTitle;
            BeinTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.btvValue;
            BeinTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            // The cast requires a LinearLayout root; another root type fails here even though all
            // children were found.
            return new ItemAboutBinding((LinearLayout) rootView, beinDivider, titleText, valueText);
        }
        // This is reached only after a break; id still holds the failing ID, which is turned into
        // a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
