/*
 * Inflates or wraps item_pick_most_fav and exposes its root plus four children, among them a plain
 * View used as the border and the rank text. inflate always inflates unattached, adds the root to
 * parent only on request, and passes it to bind. bind looks the children up in the order border,
 * ivCompetition, tvName, tvSelectedOrder and stops at the first one that is missing.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;

/**
 * One row of the most-favourites ranking (layout item_pick_most_fav): logo, name, the selection
 * border and the rank label.
 */
public final class ItemPickMostFavBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed as plain View, so only View methods such as visibility or background can be used
     * without a cast.
     */
    @NonNull
    public final View border;
    @NonNull
    public final ImageView ivCompetition;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSelectedOrder;

    private ItemPickMostFavBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
            @NonNull ImageView ivCompetition, @NonNull TextView tvName,
            @NonNull TextView tvSelectedOrder) {
        this.rootView = rootView;
        this.border = border;
        this.ivCompetition = ivCompetition;
        this.tvName = tvName;
        this.tvSelectedOrder = tvSelectedOrder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPickMostFavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the item root. When attachToParent is true the
        // root is added on the next line instead, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_pick_most_fav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPickMostFavBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order decides the reported id: with both tvName and tvSelectedOrder absent, the
        // exception names tvName.
        missingId: {
            id = R.id.border;
            View border = ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }
            id = R.id.ivCompetition;
            ImageView ivCompetition = ViewBindings.findChildViewById(rootView, id);
            if (ivCompetition == null) {
                break missingId;
            }
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tvSelectedOrder;
            TextView tvSelectedOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedOrder == null) {
                break missingId;
            }
            // The cast requires the layout root to be a ConstraintLayout.
            return new ItemPickMostFavBinding((ConstraintLayout) rootView, border, ivCompetition,
                    tvName, tvSelectedOrder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
