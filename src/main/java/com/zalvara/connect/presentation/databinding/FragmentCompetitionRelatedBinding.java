/*
 * Holds the root FrameLayout and its RecyclerView, both set by the constructor; getRoot returns
 * the FrameLayout.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentCompetitionRelatedBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvRelatedMenu;

    public FragmentCompetitionRelatedBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvRelatedMenu) {
        this.rootView = rootView;
        this.rvRelatedMenu = rvRelatedMenu;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
