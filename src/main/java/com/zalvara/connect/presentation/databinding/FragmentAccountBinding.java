/*
 * Holds fourteen final references for an account screen, including two bottom sheets, buttons, a
 * password field, a list and a loading binding. The constructor stores each argument unchanged,
 * and getRoot returns rootView. Whoever builds an instance decides which views it wraps, because
 * nothing here inflates or looks views up.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.ktor.client.plugins.HttpPlainText$Config;

public final class FragmentAccountBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BeinBottomSheet beinBottomSheet;

    @NonNull
    public final BeinBottomSheet beinBottomSheetDeleteAccount;

    @NonNull
    public final MaterialButton btnChangepassword;

    @NonNull
    public final BeinTextView btnChangepasswordToForgotPassword;

    @NonNull
    public final MaterialButton btnDeleteAccount;

    /**
     * Typed as HttpPlainText$Config and stored as passed; this class never reads it.
     */
    @NonNull
    public final HttpPlainText$Config containerGuestUserTopMenu;

    /**
     * A nested ItemLineUpBinding rather than a view, so the views inside it are reached through
     * that binding.
     */
    @NonNull
    public final ItemLineUpBinding containerLoginUserTopMenu;

    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final ImageView ivCloseButton;

    @NonNull
    public final ImageView ivCloseButtonDeleteAccount;

    /**
     * Holds a MergedViewBinding for the loading view rather than the raw view.
     */
    @NonNull
    public final MergedViewBinding loadingView;

    @NonNull
    public final RecyclerView rvAccount;

    @NonNull
    public final BeinTextView tvDeleteAccountText;

    public FragmentAccountBinding(@NonNull ConstraintLayout rootView, @NonNull BeinBottomSheet beinBottomSheet, @NonNull BeinBottomSheet beinBottomSheetDeleteAccount, @NonNull MaterialButton btnChangepassword, @NonNull BeinTextView btnChangepasswordToForgotPassword, @NonNull MaterialButton btnDeleteAccount, @NonNull HttpPlainText$Config containerGuestUserTopMenu, @NonNull ItemLineUpBinding containerLoginUserTopMenu, @NonNull TextInputEditText etPassword, @NonNull ImageView ivCloseButton, @NonNull ImageView ivCloseButtonDeleteAccount, @NonNull MergedViewBinding loadingView, @NonNull RecyclerView rvAccount, @NonNull BeinTextView tvDeleteAccountText) {
        this.rootView = rootView;
        this.beinBottomSheet = beinBottomSheet;
        this.beinBottomSheetDeleteAccount = beinBottomSheetDeleteAccount;
        this.btnChangepassword = btnChangepassword;
        this.btnChangepasswordToForgotPassword = btnChangepasswordToForgotPassword;
        this.btnDeleteAccount = btnDeleteAccount;
        this.containerGuestUserTopMenu = containerGuestUserTopMenu;
        this.containerLoginUserTopMenu = containerLoginUserTopMenu;
        this.etPassword = etPassword;
        this.ivCloseButton = ivCloseButton;
        this.ivCloseButtonDeleteAccount = ivCloseButtonDeleteAccount;
        this.loadingView = loadingView;
        this.rvAccount = rvAccount;
        this.tvDeleteAccountText = tvDeleteAccountText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
