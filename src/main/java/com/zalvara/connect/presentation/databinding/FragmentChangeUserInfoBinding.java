package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.billingclient.api.zzch;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the edit profile screen. The names etInputFirst and etInputSecond don't say which value
 * each field holds.
 */
public final class FragmentChangeUserInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnEditProfile;

    @NonNull
    public final CustomTopBar cvTopMenu;

    @NonNull
    public final TextInputEditText etInputFirst;

    @NonNull
    public final TextInputEditText etInputSecond;

    @NonNull
    public final FrameLayout extraLeftSideView;

    @NonNull
    public final zzch loadingView;

    @NonNull
    public final BeinTextView tvHeaderContent;

    /**
     * etInputFirst and etInputSecond share a type and sit next to each other, so swapping them at
     * the call site still compiles.
     */
    public FragmentChangeUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnEditProfile, @NonNull CustomTopBar cvTopMenu, @NonNull TextInputEditText etInputFirst, @NonNull TextInputEditText etInputSecond, @NonNull FrameLayout extraLeftSideView, @NonNull zzch loadingView, @NonNull BeinTextView tvHeaderContent) {
        this.rootView = rootView;
        this.btnEditProfile = btnEditProfile;
        this.cvTopMenu = cvTopMenu;
        this.etInputFirst = etInputFirst;
        this.etInputSecond = etInputSecond;
        this.extraLeftSideView = extraLeftSideView;
        this.loadingView = loadingView;
        this.tvHeaderContent = tvHeaderContent;
    }

    /**
     * Returns rootView. extraLeftSideView is a separate child reference.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
