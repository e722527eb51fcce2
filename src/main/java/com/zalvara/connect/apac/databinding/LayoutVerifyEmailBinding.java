/*
 * Wraps the verify-email row: a LinearLayout root with a title text view and an inner
 * LinearLayout. inflate builds the views, and bind resolves btvTitle then verifyEmailLayout,
 * throwing a NullPointerException that names the first id it cannot find.
 */
package com.zalvara.connect.apac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

/**
 * View binding of layout_verify_email (the verify-your-email row of the account page; the whole row resends the link).
 */
public final class LayoutVerifyEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BeinTextView btvTitle;

    /**
     * Found among the root's children, so it is an inner view, not the root itself.
     */
    @NonNull
    public final LinearLayout verifyEmailLayout;

    private LayoutVerifyEmailBinding(@NonNull LinearLayout rootView,
            @NonNull BeinTextView btvTitle,
            @NonNull LinearLayout verifyEmailLayout) {
        this.rootView = rootView;
        this.btvTitle = btvTitle;
        this.verifyEmailLayout = verifyEmailLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVerifyEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so parent only lends layout params; addView below attaches when
        // asked.
        View root = inflater.inflate(R.layout.layout_verify_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVerifyEmailBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that, on a break, it names the view that was
        // missing; with btvTitle absent, verifyEmailLayout is never looked up.
        missingId: {
            id = R.id.btvTitle;
            BeinTextView btvTitle = ViewBindings.findChildViewById(rootView, id);
            if (btvTitle == null) {
                break missingId;
            }
            id = R.id.verifyEmailLayout;
            LinearLayout verifyEmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (verifyEmailLayout == null) {
                break missingId;
            }
            // The cast assumes rootView is the layout's LinearLayout root.
            return new LayoutVerifyEmailBinding((LinearLayout) rootView, btvTitle, verifyEmailLayout);
        }
        // The id becomes its package:id/name text for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
