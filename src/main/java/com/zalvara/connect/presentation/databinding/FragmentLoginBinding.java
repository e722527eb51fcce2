/*
 * Holds final references to the views of one login layout under a ConstraintLayout root:
 * containers, a background image and a close image, a loading wrapper, two RecyclerViews and four
 * TextViews. The constructor only stores them, and getRoot returns the root. There is no inflate
 * or bind here, so the caller must find each view and pass it in.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;

public final class FragmentLoginBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clInternalLoginContainer;

    @NonNull
    public final FrameLayout flBottomContainer;

    @NonNull
    public final FrameLayout flGradient;

    @NonNull
    public final ImageView ivCloseButton;

    @NonNull
    public final ImageView ivLoginBg;

    /**
     * Held as a MergedViewBinding wrapper rather than a bare View, so callers reach the loading
     * area through it.
     */
    @NonNull
    public final MergedViewBinding loadingView;

    @NonNull
    public final RecyclerView rvPartners;

    @NonNull
    public final RecyclerView rvSocialMedia;

    @NonNull
    public final TextView tvEmailLogin;

    @NonNull
    public final TextView tvLoginHeader;

    @NonNull
    public final TextView tvOrLoginWith;

    @NonNull
    public final TextView tvSignUp;

    public FragmentLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clInternalLoginContainer,
            @NonNull FrameLayout flBottomContainer, @NonNull FrameLayout flGradient,
            @NonNull ImageView ivCloseButton, @NonNull ImageView ivLoginBg,
            @NonNull MergedViewBinding loadingView, @NonNull RecyclerView rvPartners,
            @NonNull RecyclerView rvSocialMedia, @NonNull TextView tvEmailLogin,
            @NonNull TextView tvLoginHeader, @NonNull TextView tvOrLoginWith,
            @NonNull TextView tvSignUp) {
        this.rootView = rootView;
        this.clInternalLoginContainer = clInternalLoginContainer;
        this.flBottomContainer = flBottomContainer;
        this.flGradient = flGradient;
        this.ivCloseButton = ivCloseButton;
        this.ivLoginBg = ivLoginBg;
        this.loadingView = loadingView;
        this.rvPartners = rvPartners;
        this.rvSocialMedia = rvSocialMedia;
        this.tvEmailLogin = tvEmailLogin;
        this.tvLoginHeader = tvLoginHeader;
        this.tvOrLoginWith = tvOrLoginWith;
        this.tvSignUp = tvSignUp;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
