package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_social_media: a sign-up provider button (card tinted per provider, logo,
 * title). The root card has an id, so it is bound twice, as rootView and as cvSocialMedia.
 */
public final class ItemSocialMediaBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;
    @NonNull
    public final CardView cvSocialMedia;
    @NonNull
    public final ImageView ivSocialMedia;
    @NonNull
    public final TextView tvSocialMedia;

    public ItemSocialMediaBinding(@NonNull CardView rootView, @NonNull CardView cvSocialMedia, @NonNull ImageView ivSocialMedia, @NonNull TextView tvSocialMedia) {
        this.rootView = rootView;
        this.cvSocialMedia = cvSocialMedia;
        this.ivSocialMedia = ivSocialMedia;
        this.tvSocialMedia = tvSocialMedia;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
