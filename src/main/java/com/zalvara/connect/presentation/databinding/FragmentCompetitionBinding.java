/*
 * Holds the views of a competition screen: a pager, a name text, a top content area, a back
 * button, two images and a ShimmerFrameLayout. The constructor stores each one, and getRoot
 * returns the CoordinatorLayout that holds them. Nothing here inflates or looks up the views.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.utils.custom_views.BeinPager;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentCompetitionBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final BeinPager beinPager;

    @NonNull
    public final BeinTextView btvName;

    @NonNull
    public final ConstraintLayout clTopContent;

    /**
     * Typed as an ImageButton, so it can be clicked like a button.
     */
    @NonNull
    public final ImageButton ivBackButton;

    @NonNull
    public final ImageView ivCompetition;

    @NonNull
    public final ImageView ivPoster;

    /**
     * The shimmer container is stored as passed; this class never starts or stops its animation.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Assigns every argument to its field, with no null checks.
     */
    public FragmentCompetitionBinding(@NonNull CoordinatorLayout rootView, @NonNull BeinPager beinPager, @NonNull BeinTextView btvName, @NonNull ConstraintLayout clTopContent, @NonNull ImageButton ivBackButton, @NonNull ImageView ivCompetition, @NonNull ImageView ivPoster, @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.beinPager = beinPager;
        this.btvName = btvName;
        this.clTopContent = clTopContent;
        this.ivBackButton = ivBackButton;
        this.ivCompetition = ivCompetition;
        this.ivPoster = ivPoster;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
