/*
 * Holds fifteen final references for a change-password screen: header texts, a page container, a
 * FAB, a top bar, the new-password field, three image and text pairs, and a loading binding. The
 * constructor stores each argument as passed, and getRoot returns the root ConstraintLayout.
 * Nothing here inflates, looks up or validates the views.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavArgsLazy;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.CustomFAB;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentChangePasswordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btvHeader;

    @NonNull
    public final ConstraintLayout clPageContainer;

    /**
     * Typed as NavArgsLazy rather than a view; it is only stored.
     */
    @NonNull
    public final NavArgsLazy containerButton;

    @NonNull
    public final CustomFAB containerFAB;

    @NonNull
    public final CustomTopBar cvTopMenu;

    @NonNull
    public final TextInputEditText etNewPassword;

    @NonNull
    public final ImageView ivCharacters;

    @NonNull
    public final ImageView ivOneNumber;

    @NonNull
    public final ImageView ivUppercase;

    /**
     * Holds a MergedViewBinding, not the loading view itself.
     */
    @NonNull
    public final MergedViewBinding loadingView;

    @NonNull
    public final TextView tvCharacters;

    @NonNull
    public final TextView tvOneNumber;

    @NonNull
    public final TextView tvSubHeader;

    @NonNull
    public final TextView tvUpperCase;

    public FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btvHeader, @NonNull ConstraintLayout clPageContainer, @NonNull NavArgsLazy containerButton, @NonNull CustomFAB containerFAB, @NonNull CustomTopBar cvTopMenu, @NonNull TextInputEditText etNewPassword, @NonNull ImageView ivCharacters, @NonNull ImageView ivOneNumber, @NonNull ImageView ivUppercase, @NonNull MergedViewBinding loadingView, @NonNull TextView tvCharacters, @NonNull TextView tvOneNumber, @NonNull TextView tvSubHeader, @NonNull TextView tvUpperCase) {
        this.rootView = rootView;
        this.btvHeader = btvHeader;
        this.clPageContainer = clPageContainer;
        this.containerButton = containerButton;
        this.containerFAB = containerFAB;
        this.cvTopMenu = cvTopMenu;
        this.etNewPassword = etNewPassword;
        this.ivCharacters = ivCharacters;
        this.ivOneNumber = ivOneNumber;
        this.ivUppercase = ivUppercase;
        this.loadingView = loadingView;
        this.tvCharacters = tvCharacters;
        this.tvOneNumber = tvOneNumber;
        this.tvSubHeader = tvSubHeader;
        this.tvUpperCase = tvUpperCase;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
