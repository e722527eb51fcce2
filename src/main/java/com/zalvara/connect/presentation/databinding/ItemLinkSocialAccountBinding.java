package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

/**
 * View binding of item_link_social_account: a social network's logo and name with the link or
 * unlink action (btnAction, tvAction). The adapter looks the views up and builds it.
 */
public final class ItemLinkSocialAccountBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView btnAction;

    @NonNull
    public final BeinTextView btvSocialMediaName;

    @NonNull
    public final ImageView ivSocialMedia;

    @NonNull
    public final BeinTextView tvAction;

    public ItemLinkSocialAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView btnAction, @NonNull BeinTextView btvSocialMediaName,
            @NonNull ImageView ivSocialMedia, @NonNull BeinTextView tvAction) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btvSocialMediaName = btvSocialMediaName;
        this.ivSocialMedia = ivSocialMedia;
        this.tvAction = tvAction;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
