/*
 * Holds references to an email verification layout. It has a top bar, four text views, three
 * LinearLayouts for the verified, unverified and having-issues sections, two action controls and a
 * loading wrapper. All twelve references are passed to the constructor and stay fixed. With no
 * inflate or bind present, the creator must find the views itself, and getRoot returns the root
 * ConstraintLayout.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavArgsLazy;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.button.MaterialButton;

public final class FragmentVerifyEmailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final NavArgsLazy btnAction;
    @NonNull
    public final MaterialButton btnActionTransparent;
    /**
     * Despite the btn prefix, this field and btnVerifyHeader are custom text views, not buttons.
     */
    @NonNull
    public final BeinTextView btnExpireEmail;
    @NonNull
    public final BeinTextView btnVerifyHeader;
    @NonNull
    public final BeinTextView btvEmail;
    @NonNull
    public final BeinTextView btvReceiveEmail;
    @NonNull
    public final CustomTopBar cvTopMenu;
    @NonNull
    public final LinearLayout llHavingIssues;
    @NonNull
    public final LinearLayout llUnverifiedEmail;
    @NonNull
    public final LinearLayout llVerifiedEmail;
    @NonNull
    public final MergedViewBinding loadingView;

    /**
     * Stores each argument without checks. Four text views and three LinearLayouts share types
     * here, so a swapped argument compiles but binds the wrong section.
     */
    public FragmentVerifyEmailBinding(@NonNull ConstraintLayout rootView, @NonNull NavArgsLazy btnAction, @NonNull MaterialButton btnActionTransparent, @NonNull BeinTextView btnExpireEmail, @NonNull BeinTextView btnVerifyHeader, @NonNull BeinTextView btvEmail, @NonNull BeinTextView btvReceiveEmail, @NonNull CustomTopBar cvTopMenu, @NonNull LinearLayout llHavingIssues, @NonNull LinearLayout llUnverifiedEmail, @NonNull LinearLayout llVerifiedEmail, @NonNull MergedViewBinding loadingView) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnActionTransparent = btnActionTransparent;
        this.btnExpireEmail = btnExpireEmail;
        this.btnVerifyHeader = btnVerifyHeader;
        this.btvEmail = btvEmail;
        this.btvReceiveEmail = btvReceiveEmail;
        this.cvTopMenu = cvTopMenu;
        this.llHavingIssues = llHavingIssues;
        this.llUnverifiedEmail = llUnverifiedEmail;
        this.llVerifiedEmail = llVerifiedEmail;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
