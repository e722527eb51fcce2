/*
 * Holds the root FrameLayout, a loading wrapper binding and a RecyclerView for a teams list, all
 * passed in through the constructor and fixed afterwards. There is no inflate or bind here, so
 * whoever builds it must already have the views; getRoot returns the FrameLayout.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;

public final class FragmentTeamsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final MergedViewBinding loadingView;
    @NonNull
    public final RecyclerView rvTeams;

    public FragmentTeamsBinding(@NonNull FrameLayout rootView, @NonNull MergedViewBinding loadingView, @NonNull RecyclerView rvTeams) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.rvTeams = rvTeams;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
