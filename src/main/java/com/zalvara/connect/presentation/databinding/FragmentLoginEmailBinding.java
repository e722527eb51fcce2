/*
 * Holds references to a FAB, a top bar, two text input fields, a loading wrapper and a text view
 * under a ConstraintLayout root, all supplied to the constructor. getRoot returns the root, and no
 * lookup happens in this type.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.CustomFAB;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentLoginEmailBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomFAB containerFAB;

    @NonNull
    public final CustomTopBar cvTopMenu;

    @NonNull
    public final TextInputEditText etEmailOrPhoneNumber;

    @NonNull
    public final TextInputEditText etPassword;

    /**
     * A MergedViewBinding wrapper rather than a bare View.
     */
    @NonNull
    public final MergedViewBinding loadingView;

    @NonNull
    public final TextView tvForgotPassword;

    /**
     * Stores each argument as given, with no null or type check.
     */
    public FragmentLoginEmailBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomFAB containerFAB, @NonNull CustomTopBar cvTopMenu,
            @NonNull TextInputEditText etEmailOrPhoneNumber, @NonNull TextInputEditText etPassword,
            @NonNull MergedViewBinding loadingView, @NonNull TextView tvForgotPassword) {
        this.rootView = rootView;
        this.containerFAB = containerFAB;
        this.cvTopMenu = cvTopMenu;
        this.etEmailOrPhoneNumber = etEmailOrPhoneNumber;
        this.etPassword = etPassword;
        this.loadingView = loadingView;
        this.tvForgotPassword = tvForgotPassword;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
