package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.button.MaterialButton;

/**
 * Holds references for the about screen. The constructor only stores what the caller passes and
 * looks nothing up itself.
 */
public final class FragmentAboutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnCopyText;

    @NonNull
    public final CustomTopBar cvTopMenu;

    @NonNull
    public final FrameLayout flServerContainer;

    @NonNull
    public final RecyclerView rvAbout;

    @NonNull
    public final RecyclerView rvServer;

    /**
     * Arguments go in field order. rvAbout and rvServer are adjacent RecyclerView parameters, so
     * swapping them still compiles.
     */
    public FragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCopyText, @NonNull CustomTopBar cvTopMenu, @NonNull FrameLayout flServerContainer, @NonNull RecyclerView rvAbout, @NonNull RecyclerView rvServer) {
        this.rootView = rootView;
        this.btnCopyText = btnCopyText;
        this.cvTopMenu = cvTopMenu;
        this.flServerContainer = flServerContainer;
        this.rvAbout = rvAbout;
        this.rvServer = rvServer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
