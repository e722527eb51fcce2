/*
 * Binds the fragment_rails layout. inflate builds the tree, and bind resolves nine views by id,
 * wrapping the loading FrameLayout in a MergedViewBinding as soon as it is found. The holder
 * offers two ways to reach views: the public fields under their layout ids, and getters that
 * return the same objects under other names. R comes from com.zalvara.connect here, not the apac
 * package used by several sibling bindings.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.MergedViewBinding;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.CustomSearchBar;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.tabs.TabLayout;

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
    public final MergedViewBinding loadingView;

    @NonNull
    public final RecyclerView rvRails;

    @NonNull
    public final RecyclerView rvRailsMenu;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final View vSeperator;

    /**
     * Only assigns fields. bind is where existence is checked.
     */
    public FragmentRailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomSearchBar cSearchBar, @NonNull ConstraintLayout clRails,
            @NonNull ConstraintLayout clTabLayout, @NonNull CustomTopBar cvTopMenu,
            @NonNull MergedViewBinding loadingView, @NonNull RecyclerView rvRails,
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

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    // The screen (RailsFragment) reads the views under these names.
    @NonNull
    public CustomSearchBar getSearchBar() {
        return cSearchBar;
    }

    @NonNull
    public CustomTopBar getTopBar() {
        // Returns the same object as cvTopMenu, with no copy or lookup.
        return cvTopMenu;
    }

    @NonNull
    public RecyclerView getMenuRecycler() {
        return rvRailsMenu;
    }

    @NonNull
    public RecyclerView getRailsRecycler() {
        return rvRails;
    }

    @NonNull
    public TabLayout getFilterTabs() {
        return tabLayout;
    }

    @NonNull
    public View getDividerView() {
        return vSeperator;
    }

    @NonNull
    public ConstraintLayout getBackgroundView() {
        // getBackgroundView returns clRails and getBottomView returns clTabLayout, so renaming or
        // retyping either field changes what these getters give back.
        return clRails;
    }

    @NonNull
    public ConstraintLayout getBottomView() {
        // Returns clTabLayout, not tabLayout. getFilterTabs is the getter that returns the
        // TabLayout.
        return clTabLayout;
    }

    @NonNull
    public static FragmentRailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. addView below runs only when attachToParent is true, and it then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_rails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRailsBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it holds the id of the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.cSearchBar;
            CustomSearchBar cSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (cSearchBar == null) {
                break missingId;
            }

            id = R.id.clRails;
            ConstraintLayout clRails = ViewBindings.findChildViewById(rootView, id);
            if (clRails == null) {
                break missingId;
            }

            id = R.id.clTabLayout;
            ConstraintLayout clTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (clTabLayout == null) {
                break missingId;
            }

            id = R.id.cvTopMenu;
            CustomTopBar cvTopMenu = ViewBindings.findChildViewById(rootView, id);
            if (cvTopMenu == null) {
                break missingId;
            }

            id = R.id.loadingView;
            // This lookup is typed FrameLayout, so the view carrying the loadingView id must be a
            // FrameLayout, or the assignment throws ClassCastException.
            FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            // Wrapped right after the presence check rather than at construction. If a later
            // lookup fails, the wrapper is dropped when bind throws.
            MergedViewBinding binding_loadingView = new MergedViewBinding(0, loadingView, loadingView);

            id = R.id.rvRails;
            RecyclerView rvRails = ViewBindings.findChildViewById(rootView, id);
            if (rvRails == null) {
                break missingId;
            }

            id = R.id.rvRailsMenu;
            RecyclerView rvRailsMenu = ViewBindings.findChildViewById(rootView, id);
            if (rvRailsMenu == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.vSeperator;
            View vSeperator = ViewBindings.findChildViewById(rootView, id);
            if (vSeperator == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root, or it throws ClassCastException. It passes the
            // wrapper built above rather than making a new one.
            return new FragmentRailsBinding((ConstraintLayout) rootView, cSearchBar, clRails,
                    clTabLayout, cvTopMenu, binding_loadingView, rvRails, rvRailsMenu, tabLayout,
                    vSeperator);
        }
        // Example: a layout without rvRailsMenu breaks at the seventh lookup, so tabLayout and
        // vSeperator are not searched, and the message names rvRailsMenu's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
