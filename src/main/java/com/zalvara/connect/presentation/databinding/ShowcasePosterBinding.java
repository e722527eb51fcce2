/*
 * Binds the showcase poster card. Its sixteen required children include the showcase image,
 * overlay, play icon and title, a left badge, and three LinearLayout groups named for event,
 * promotional and count-down content, with their texts and button. inflate attaches the layout
 * into the parent and binds the parent, so the parent is the root. bind searches for every child
 * by id in declared order and throws a NullPointerException naming the first absent one.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

/**
 * View binding of showcase_poster_card.xml (generated form).
 */
public final class ShowcasePosterBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView ivShowcase;

    /**
     * overlay and leftBadge are declared as plain View, so any view class under those ids binds
     * without a cast failure.
     */
    @NonNull
    public final View overlay;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final View leftBadge;

    @NonNull
    public final LinearLayout llEventShowCase;

    @NonNull
    public final BeinTextView btvTitle;

    @NonNull
    public final BeinTextView btvSubtitle;

    @NonNull
    public final LinearLayout llPromotionalShowCase;

    @NonNull
    public final BeinTextView btvPromotionalTitle;

    @NonNull
    public final BeinTextView btvPromotionalSubtitleTitle;

    @NonNull
    public final Button btnPromotinal;

    @NonNull
    public final LinearLayout llCountDownShowCase;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView durationView;

    /**
     * Only bind reaches this private constructor, once all sixteen views have been found, so no
     * public field is ever null.
     */
    private ShowcasePosterBinding(@NonNull View rootView, @NonNull ImageView ivShowcase, @NonNull View overlay, @NonNull ImageView ivPlay, @NonNull TextView titleView, @NonNull View leftBadge, @NonNull LinearLayout llEventShowCase, @NonNull BeinTextView btvTitle, @NonNull BeinTextView btvSubtitle, @NonNull LinearLayout llPromotionalShowCase, @NonNull BeinTextView btvPromotionalTitle, @NonNull BeinTextView btvPromotionalSubtitleTitle, @NonNull Button btnPromotinal, @NonNull LinearLayout llCountDownShowCase, @NonNull TextView subtitleView, @NonNull TextView dateView, @NonNull TextView durationView) {
        this.rootView = rootView;
        this.ivShowcase = ivShowcase;
        this.overlay = overlay;
        this.ivPlay = ivPlay;
        this.titleView = titleView;
        this.leftBadge = leftBadge;
        this.llEventShowCase = llEventShowCase;
        this.btvTitle = btvTitle;
        this.btvSubtitle = btvSubtitle;
        this.llPromotionalShowCase = llPromotionalShowCase;
        this.btvPromotionalTitle = btvPromotionalTitle;
        this.btvPromotionalSubtitleTitle = btvPromotionalSubtitleTitle;
        this.btnPromotinal = btnPromotinal;
        this.llCountDownShowCase = llCountDownShowCase;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.durationView = durationView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShowcasePosterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent stops inflate here with the message parent, before the layout is touched.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout's views are attached to the parent, which is then searched by bind and kept
        // as the root.
        inflater.inflate(R.layout.showcase_poster_card, parent);
        return bind(parent);
    }

    @NonNull
    public static ShowcasePosterBinding bind(@NonNull View rootView) {
        // id follows each lookup; a break out of the block leaves it at the id of the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.ivShowcase;
            ImageView ivShowcase = ViewBindings.findChildViewById(rootView, id);
            if (ivShowcase == null) {
                break missingId;
            }

            // This lookup uses View, the widest type, so it fails only when no view carries the
            // id.
            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.ivPlay;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.leftBadge;
            View leftBadge = ViewBindings.findChildViewById(rootView, id);
            if (leftBadge == null) {
                break missingId;
            }

            id = R.id.llEventShowCase;
            LinearLayout llEventShowCase = ViewBindings.findChildViewById(rootView, id);
            if (llEventShowCase == null) {
                break missingId;
            }

            // The result is cast to BeinTextView at this assignment, so a view of another class
            // under this id throws ClassCastException here rather than breaking to the missing-id
            // message.
            id = R.id.btvTitle;
            BeinTextView btvTitle = ViewBindings.findChildViewById(rootView, id);
            if (btvTitle == null) {
                break missingId;
            }

            id = R.id.btvSubtitle;
            BeinTextView btvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (btvSubtitle == null) {
                break missingId;
            }

            id = R.id.llPromotionalShowCase;
            LinearLayout llPromotionalShowCase = ViewBindings.findChildViewById(rootView, id);
            if (llPromotionalShowCase == null) {
                break missingId;
            }

            id = R.id.btvPromotionalTitle;
            BeinTextView btvPromotionalTitle = ViewBindings.findChildViewById(rootView, id);
            if (btvPromotionalTitle == null) {
                break missingId;
            }

            id = R.id.btvPromotionalSubtitleTitle;
            BeinTextView btvPromotionalSubtitleTitle = ViewBindings.findChildViewById(rootView, id);
            if (btvPromotionalSubtitleTitle == null) {
                break missingId;
            }

            id = R.id.btnPromotinal;
            Button btnPromotinal = ViewBindings.findChildViewById(rootView, id);
            if (btnPromotinal == null) {
                break missingId;
            }

            id = R.id.llCountDownShowCase;
            LinearLayout llCountDownShowCase = ViewBindings.findChildViewById(rootView, id);
            if (llCountDownShowCase == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.dateView;
            TextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            id = R.id.durationView;
            TextView durationView = ViewBindings.findChildViewById(rootView, id);
            if (durationView == null) {
                break missingId;
            }

            // Reaching this line means every one of the sixteen lookups returned a view.
            return new ShowcasePosterBinding((View) rootView, ivShowcase, overlay, ivPlay, titleView, leftBadge, llEventShowCase, btvTitle, btvSubtitle, llPromotionalShowCase, btvPromotionalTitle, btvPromotionalSubtitleTitle, btnPromotinal, llCountDownShowCase, subtitleView, dateView, durationView);
        }
        // For a card lacking dateView, the fifteenth lookup breaks with id set to the dateView id,
        // and durationView is never searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
