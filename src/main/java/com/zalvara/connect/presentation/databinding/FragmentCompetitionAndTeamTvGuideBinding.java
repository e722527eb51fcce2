/*
 * Holds the root FrameLayout, a MergedViewBinding for loading, and a RecyclerView. The constructor
 * stores them as passed, and getRoot returns the FrameLayout.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;

public final class FragmentCompetitionAndTeamTvGuideBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * A MergedViewBinding rather than the raw loading view.
     */
    @NonNull
    public final MergedViewBinding loadingView;

    @NonNull
    public final RecyclerView rvTvGuide;

    public FragmentCompetitionAndTeamTvGuideBinding(@NonNull FrameLayout rootView, @NonNull MergedViewBinding loadingView, @NonNull RecyclerView rvTvGuide) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.rvTvGuide = rvTvGuide;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
