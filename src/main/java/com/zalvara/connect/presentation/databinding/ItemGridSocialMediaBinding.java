/*
 * Holds a social media grid item's root FrameLayout, an inner FrameLayout container and an icon
 * ImageView, together with an integer classId chosen by the creator.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemGridSocialMediaBinding implements ViewBinding {
    // Selects which merged layout this binding instance represents
    public final int classId;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final ImageView ivSocialMedia;
    @NonNull
    public final FrameLayout rootView;

    /**
     * classId comes last and is not validated, so any int is accepted and stored.
     */
    public ItemGridSocialMediaBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer, @NonNull ImageView ivSocialMedia, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.ivSocialMedia = ivSocialMedia;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Both the case 0 branch and the default return rootView, so getRoot gives the same view
        // for every classId, for example 0 or 5.
        switch (this.classId) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
