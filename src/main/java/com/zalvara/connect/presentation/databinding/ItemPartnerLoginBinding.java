/*
 * Holds the views of one partner login card that a caller has already found. There is no inflate
 * or bind, so the caller must pass each view, non-null, to the public constructor.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_partner_login: a partner's logo and title on a card; clContainer takes the
 * click.
 */
public final class ItemPartnerLoginBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final ImageView ivPartners;
    @NonNull
    public final TextView tvPartners;

    /**
     * Fields are stored as given, with no check that clContainer sits inside rootView.
     */
    public ItemPartnerLoginBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clContainer, @NonNull ImageView ivPartners, @NonNull TextView tvPartners) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.ivPartners = ivPartners;
        this.tvPartners = tvPartners;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
