package com.zalvara.connect.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds loadingView and shimmerLayout alongside rvChannels. The binding sets no state, so the
 * caller alone controls which indicator shows.
 */
public final class FragmentTvguideProgramlistBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MergedViewBinding loadingView;
    @NonNull
    public final RecyclerView rvChannels;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Fields mirror the parameters one to one, and no argument is null-checked.
     */
    public FragmentTvguideProgramlistBinding(@NonNull ConstraintLayout rootView, @NonNull MergedViewBinding loadingView, @NonNull RecyclerView rvChannels, @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.rvChannels = rvChannels;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
