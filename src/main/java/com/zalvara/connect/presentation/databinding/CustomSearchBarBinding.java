/*
 * Holds typed references to the views of the custom_search_bar layout. inflate builds the view
 * tree without attaching it and passes the tree to bind. bind looks up four required children by
 * ID and wraps them together with the root ConstraintLayout. If any child is missing, the lookup
 * stops and an exception names that child's resource.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;

import com.google.android.material.card.MaterialCardView;

public final class CustomSearchBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clSearch;

    @NonNull
    public final MaterialCardView cvContainer;

    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final ImageView ivClose;

    public CustomSearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSearch, @NonNull MaterialCardView cvContainer, @NonNull AppCompatEditText etSearch, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.clSearch = clSearch;
        this.cvContainer = cvContainer;
        this.etSearch = etSearch;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }


    /**
     * Passes the parent to inflate only for layout parameters, and attaches by hand afterwards
     * only when asked. When attachToParent is true, parent must be non-null or addView throws.
     */
    @NonNull
    public static CustomSearchBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomSearchBarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block sends every failed lookup to one shared error path. Because id is set
        // just before each search, it always holds the ID that failed; for example, if etSearch is
        // absent, the message names etSearch, and ivClose is never searched.
        missingId: {
            id = R.id.clSearch;
            // ViewBindings.findChildViewById searches the root's descendants but not the root view
            // itself.
            ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
            if (clSearch == null) {
                break missingId;
            }

            id = R.id.cvContainer;
            MaterialCardView cvContainer = ViewBindings.findChildViewById(rootView, id);
            if (cvContainer == null) {
                break missingId;
            }

            id = R.id.etSearch;
            AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // Assumes the inflated root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new CustomSearchBarBinding((ConstraintLayout) rootView, clSearch, cvContainer,
                    etSearch, ivClose);
        }
        // getResourceName turns the integer ID into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
