/*
 * Gives typed access to one upcoming-live category block: a LinearLayout root holding a header, a
 * container, two plain views and a RecyclerView. The three inflate overloads narrow to the
 * three-argument one, which inflates detached, adds the root to the parent only when asked, and
 * calls bind. bind looks up five children in order and throws, naming the first one missing.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

/**
 * View binding of item_upcoming_live_category.xml (generated form).
 */
public final class ItemUpcomingLiveCategoryBinding implements ViewBinding {
    /**
     * Public here, so callers can read the root either as this field or through getRoot; both give
     * the same LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BeinTextView btvHeader;

    @NonNull
    public final ConstraintLayout clCategoryContainer;

    /**
     * primaryView and quaternaryView are typed View, so any widget with those ids passes the
     * lookup.
     */
    @NonNull
    public final View primaryView;

    @NonNull
    public final View quaternaryView;

    /**
     * The RecyclerView is only referenced; its adapter and layout manager are not set by this
     * class.
     */
    @NonNull
    public final RecyclerView rvContent;

    private ItemUpcomingLiveCategoryBinding(@NonNull LinearLayout rootView, @NonNull BeinTextView btvHeader, @NonNull ConstraintLayout clCategoryContainer, @NonNull View primaryView, @NonNull View quaternaryView, @NonNull RecyclerView rvContent) {
        this.rootView = rootView;
        this.btvHeader = btvHeader;
        this.clCategoryContainer = clCategoryContainer;
        this.primaryView = primaryView;
        this.quaternaryView = quaternaryView;
        this.rvContent = rvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUpcomingLiveCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses parent only for layout params and never attaches, so the caller is responsible for
     * adding getRoot() to a view tree.
     */
    @NonNull
    public static ItemUpcomingLiveCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemUpcomingLiveCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach false the inflater returns the new root, which bind needs; a null parent
        // with attachToParent true throws from addView.
        View root = inflater.inflate(R.layout.item_upcoming_live_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUpcomingLiveCategoryBinding bind(@NonNull View rootView) {
        int id;
        // Leaving through break keeps id at the failed lookup, so the message names that view. For
        // example, a missing rvContent is reported even though the four earlier views were found.
        missingId: {
            id = R.id.btvHeader;
            BeinTextView btvHeader = ViewBindings.findChildViewById(rootView, id);
            if (btvHeader == null) {
                break missingId;
            }

            id = R.id.clCategoryContainer;
            ConstraintLayout clCategoryContainer = ViewBindings.findChildViewById(rootView, id);
            if (clCategoryContainer == null) {
                break missingId;
            }

            id = R.id.primaryView;
            View primaryView = ViewBindings.findChildViewById(rootView, id);
            if (primaryView == null) {
                break missingId;
            }

            id = R.id.quaternaryView;
            View quaternaryView = ViewBindings.findChildViewById(rootView, id);
            if (quaternaryView == null) {
                break missingId;
            }

            id = R.id.rvContent;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            return new ItemUpcomingLiveCategoryBinding((LinearLayout) rootView, btvHeader, clCategoryContainer, primaryView, quaternaryView, rvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
