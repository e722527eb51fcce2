/*
 * Holds final references to the views of one layout under a ConstraintLayout root: a bottom sheet,
 * a password field with a validate button, a close icon, a top bar and a RecyclerView, all passed
 * in through the constructor. There is no inflate or bind here, so the caller must find each view.
 * getRoot returns the root.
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
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentEditProfileBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BeinBottomSheet beinBottomSheet;

    @NonNull
    public final MaterialButton btnValidatePassword;

    @NonNull
    public final CustomTopBar cvTopMenu;

    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final ImageView ivClose;

    /**
     * Kept as a MergedViewBinding wrapper, not a bare View, so callers reach the loading area
     * through it.
     */
    @NonNull
    public final MergedViewBinding loadingView;

    @NonNull
    public final RecyclerView rvUserInfos;

    public FragmentEditProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull BeinBottomSheet beinBottomSheet, @NonNull MaterialButton btnValidatePassword,
            @NonNull CustomTopBar cvTopMenu, @NonNull TextInputEditText etPassword,
            @NonNull ImageView ivClose, @NonNull MergedViewBinding loadingView,
            @NonNull RecyclerView rvUserInfos) {
        this.rootView = rootView;
        this.beinBottomSheet = beinBottomSheet;
        this.btnValidatePassword = btnValidatePassword;
        this.cvTopMenu = cvTopMenu;
        this.etPassword = etPassword;
        this.ivClose = ivClose;
        this.loadingView = loadingView;
        this.rvUserInfos = rvUserInfos;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
