/*
 * Holds the sign-up card of the guest account header together with the header's ConstraintLayout
 * root. bind looks the card up beneath the given root. If the card is absent it throws a
 * NullPointerException naming the id; otherwise it casts the root and keeps both views.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.apac.R;

/**
 * View binding of layout_settings_guest_user_top_menu: the guest's account header with its sign-up
 * card.
 */
public final class LayoutSettingsGuestUserTopMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvSignUp;

    private LayoutSettingsGuestUserTopMenuBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvSignUp) {
        this.rootView = rootView;
        this.cvSignUp = cvSignUp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSettingsGuestUserTopMenuBinding bind(@NonNull View rootView) {
        int id = R.id.cvSignUp;
        // findChildViewById searches the root's children and their descendants, not the root
        // itself, so a root that is not a ViewGroup yields null and ends here.
        CardView cvSignUp = ViewBindings.findChildViewById(rootView, id);
        if (cvSignUp == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast runs only after the card has been found, so a root of another class fails with
        // ClassCastException rather than with the missing-view message.
        return new LayoutSettingsGuestUserTopMenuBinding((ConstraintLayout) rootView, cvSignUp);
    }
}
