package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of the search bar layout. Every field is final and non-null, and is set only by
 * the constructor.
 */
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

    /**
     * Returns rootView, the outer ConstraintLayout, not clSearch.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
