/*
 * Inflates or wraps item_recent_search and keeps its root, the inner row layout, the remove button
 * and the query text. inflate creates the view without attaching, adds it to parent only when
 * asked, and hands it to bind. bind checks searchRowCL, removeButton and tvRecentSearchItem in
 * that order.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;

/**
 * A recent search row: the query, the row to tap and its remove button. (layout item_recent_search)
 */
public final class ItemRecentSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Found by id among the root's children, so it is a separate view from rootView.
     */
    @NonNull
    public final ConstraintLayout searchRowCL;
    @NonNull
    public final ImageButton removeButton;
    @NonNull
    public final TextView tvRecentSearchItem;

    private ItemRecentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout searchRowCL, @NonNull ImageButton removeButton, @NonNull TextView tvRecentSearchItem) {
        this.rootView = rootView;
        this.searchRowCL = searchRowCL;
        this.removeButton = removeButton;
        this.tvRecentSearchItem = tvRecentSearchItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent. The
        // attach, when requested, happens next and needs parent non-null.
        View root = inflater.inflate(R.layout.item_recent_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecentSearchBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labelled block skips the return and reaches the throw with id still
        // set to the lookup that failed.
        missingId: {
            id = R.id.searchRowCL;
            ConstraintLayout searchRowCL = ViewBindings.findChildViewById(rootView, id);
            if (searchRowCL == null) {
                break missingId;
            }
            id = R.id.removeButton;
            ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
            if (removeButton == null) {
                break missingId;
            }
            id = R.id.tvRecentSearchItem;
            TextView tvRecentSearchItem = ViewBindings.findChildViewById(rootView, id);
            if (tvRecentSearchItem == null) {
                break missingId;
            }
            // Reached only if the root is a ConstraintLayout and all three children were found.
            return new ItemRecentSearchBinding((ConstraintLayout) rootView, searchRowCL, removeButton, tvRecentSearchItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound row.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
