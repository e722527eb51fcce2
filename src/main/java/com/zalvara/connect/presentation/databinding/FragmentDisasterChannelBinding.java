/*
 * Holds references to a top bar, a loading wrapper and a RecyclerView under a ConstraintLayout
 * root, all supplied by the caller through the constructor. getRoot returns that root, and no
 * lookup happens in this type.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

public final class FragmentDisasterChannelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomTopBar cvTopMenu;

    @NonNull
    public final MergedViewBinding loadingView;

    @NonNull
    public final RecyclerView rvChannels;

    /**
     * Stores the given references with no null or type check.
     */
    public FragmentDisasterChannelBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTopBar cvTopMenu, @NonNull MergedViewBinding loadingView,
            @NonNull RecyclerView rvChannels) {
        this.rootView = rootView;
        this.cvTopMenu = cvTopMenu;
        this.loadingView = loadingView;
        this.rvChannels = rvChannels;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
