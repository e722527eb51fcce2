package com.zalvara.connect.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.billingclient.api.zzch;
import com.zalvara.connect.presentation.utils.custom_views.CustomSearchBar;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds a final reference to each view in this layout. Every field is fixed once constructed.
 */
public final class FragmentRailsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomSearchBar cSearchBar;

    @NonNull
    public final ConstraintLayout clRails;

    @NonNull
    public final ConstraintLayout clTabLayout;

    @NonNull
    public final CustomTopBar cvTopMenu;

    @NonNull
    public final zzch loadingView;

    @NonNull
    public final RecyclerView rvRails;

    @NonNull
    public final RecyclerView rvRailsMenu;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vSeperator;

    /**
     * Arguments bind by position. rvRails precedes rvRailsMenu, and three ConstraintLayout
     * arguments sit side by side, so a swap within either group compiles unnoticed.
     */
    public FragmentRailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomSearchBar cSearchBar, @NonNull ConstraintLayout clRails,
            @NonNull ConstraintLayout clTabLayout, @NonNull CustomTopBar cvTopMenu,
            @NonNull zzch loadingView, @NonNull RecyclerView rvRails,
            @NonNull RecyclerView rvRailsMenu, @NonNull TabLayout tabLayout,
            @NonNull View vSeperator) {
        this.rootView = rootView;
        this.cSearchBar = cSearchBar;
        this.clRails = clRails;
        this.clTabLayout = clTabLayout;
        this.cvTopMenu = cvTopMenu;
        this.loadingView = loadingView;
        this.rvRails = rvRails;
        this.rvRailsMenu = rvRailsMenu;
        this.tabLayout = tabLayout;
        this.vSeperator = vSeperator;
    }

    /**
     * Returns the stored rootView, not clRails.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
