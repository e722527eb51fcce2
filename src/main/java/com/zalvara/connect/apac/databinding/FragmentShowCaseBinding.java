/*
 * Binds the showcase fragment's layout, a FrameLayout holding a single ShowcasePosterView. Each
 * inflate overload ends in bind, which finds the poster view or throws a NullPointerException
 * naming its id.
 */
package com.zalvara.connect.apac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.poster.vertical.ShowcasePosterView;

/**
 * View binding of fragment_show_case.xml (generated form).
 */
public final class FragmentShowCaseBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ShowcasePosterView showcasePosterView;

    /**
     * Private, so instances come only from bind.
     */
    private FragmentShowCaseBinding(@NonNull FrameLayout rootView, @NonNull ShowcasePosterView showcasePosterView) {
        this.rootView = rootView;
        this.showcasePosterView = showcasePosterView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShowCaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes the parent for layout params only; the view is not attached.
     */
    @NonNull
    public static FragmentShowCaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static FragmentShowCaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here, so the parent only supplies layout params; the explicit
        // addView adds the view when attachToParent is set.
        View root = inflater.inflate(R.layout.fragment_show_case, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShowCaseBinding bind(@NonNull View rootView) {
        int id;
        // With one required view, a break can only mean showcasePosterView is absent, and id still
        // holds its id for the message.
        missingId: {
            id = R.id.showcasePosterView;
            ShowcasePosterView showcasePosterView = ViewBindings.findChildViewById(rootView, id);
            if (showcasePosterView == null) {
                break missingId;
            }

            // The cast assumes rootView is the layout's FrameLayout root.
            return new FragmentShowCaseBinding((FrameLayout) rootView, showcasePosterView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
