package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.billingclient.api.zzch;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

/**
 * Holds final references to the root, top bar, side container, loading view and list.
 */
public final class FragmentLinkSocialAccountBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomTopBar cvTopMenu;

    @NonNull
    public final FrameLayout extraLeftSideView;

    @NonNull
    public final zzch loadingView;

    @NonNull
    public final RecyclerView rvSocialMedia;

    public FragmentLinkSocialAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTopBar cvTopMenu, @NonNull FrameLayout extraLeftSideView,
            @NonNull zzch loadingView, @NonNull RecyclerView rvSocialMedia) {
        this.rootView = rootView;
        this.cvTopMenu = cvTopMenu;
        this.extraLeftSideView = extraLeftSideView;
        this.loadingView = loadingView;
        this.rvSocialMedia = rvSocialMedia;
    }

    /**
     * Returns the stored rootView unchanged.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
