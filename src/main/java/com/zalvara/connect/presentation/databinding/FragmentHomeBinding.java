/*
 * Holds final references to the views of one layout under a ConstraintLayout root. These include a
 * CoordinatorLayout with an AppBarLayout, a ViewPager2 with a DotsIndicator, a TabLayout, a
 * SwipeRefreshLayout, a ShimmerFrameLayout and a RecyclerView. The constructor only stores what it
 * is given, and getRoot returns the root. There is no inflate or bind step, so the caller must
 * find every view and pass it in.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.core.home.showcase.ShowcaseProgressContainerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentHomeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ConstraintLayout clTabLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * A MergedViewBinding wrapper rather than a bare View, so callers reach the loading area
     * through it.
     */
    @NonNull
    public final MergedViewBinding loadingView;

    @NonNull
    public final ShowcaseProgressContainerView progressContainerView;

    @NonNull
    public final RecyclerView rvHome;

    @NonNull
    public final SwipeRefreshLayout sfContainer;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Typed only as View, so callers get no subtype-specific methods on it without a cast.
     */
    @NonNull
    public final View vShowcaseGradient;

    @NonNull
    public final DotsIndicator vpDots;

    @NonNull
    public final ViewPager2 vpShowCase;

    public FragmentHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clTabLayout,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull MergedViewBinding loadingView,
            @NonNull ShowcaseProgressContainerView progressContainerView,
            @NonNull RecyclerView rvHome, @NonNull SwipeRefreshLayout sfContainer,
            @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TabLayout tabLayout,
            @NonNull View vShowcaseGradient, @NonNull DotsIndicator vpDots,
            @NonNull ViewPager2 vpShowCase) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.clTabLayout = clTabLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.loadingView = loadingView;
        this.progressContainerView = progressContainerView;
        this.rvHome = rvHome;
        this.sfContainer = sfContainer;
        this.shimmerLayout = shimmerLayout;
        this.tabLayout = tabLayout;
        this.vShowcaseGradient = vShowcaseGradient;
        this.vpDots = vpDots;
        this.vpShowCase = vpShowCase;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
