/*
 * Holds the root ConstraintLayout and four more references for a country selection screen. The
 * constructor only stores them, and getRoot returns the root.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;

public final class FragmentAccountCountrySelectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as NavArgsLazy rather than a view; this class only stores it.
     */
    @NonNull
    public final NavArgsLazy containerButton;

    @NonNull
    public final MergedViewBinding loadingView;

    @NonNull
    public final RecyclerView rvCountry;

    @NonNull
    public final View viewGradient;

    public FragmentAccountCountrySelectionBinding(@NonNull ConstraintLayout rootView, @NonNull NavArgsLazy containerButton, @NonNull MergedViewBinding loadingView, @NonNull RecyclerView rvCountry, @NonNull View viewGradient) {
        this.rootView = rootView;
        this.containerButton = containerButton;
        this.loadingView = loadingView;
        this.rvCountry = rvCountry;
        this.viewGradient = viewGradient;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
