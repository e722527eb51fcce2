/*
 * Binds the fragment_complete_subscription layout. bind looks up eight required children, from
 * btnStartBrowsing through tvProductTitle. Two of them are included button cards, which
 * bindButtonCard resolves into ButtonCard pairs of card and inner text. Any child that is missing
 * or does not resolve ends the lookup, and the exception names the ID that failed.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

public final class FragmentCompleteSubscriptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found as a plain View, so any view type with this ID is accepted.
     */
    @NonNull
    public final View btnStartBrowsing;

    /**
     * Also found as a plain View, with no type narrowing.
     */
    @NonNull
    public final View btnViewPackages;

    @NonNull
    public final BeinTextView btvWelcome;

    @NonNull
    public final BeinTextView btvWelcomeInfo;

    /**
     * A ButtonCard pair, not a single view; the card and its text are reached through it.
     */
    @NonNull
    public final ButtonCard layoutCancelBtn;

    @NonNull
    public final ButtonCard layoutShowBillingHistoryBtn;

    @NonNull
    public final TextView tvProductDescription;

    @NonNull
    public final TextView tvProductTitle;

    /** An included button card (layout_button_card): its card and its text. */
    public static final class ButtonCard {
        /**
         * The card that bindButtonCard verified to be a MaterialCardView.
         */
        @NonNull
        public final MaterialCardView cardview;

        /**
         * Found inside the card, not elsewhere under the root.
         */
        @NonNull
        public final TextView btnText;

        /**
         * Private, so within this file only bindButtonCard creates ButtonCard instances.
         */
        private ButtonCard(@NonNull MaterialCardView cardview, @NonNull TextView btnText) {
            this.cardview = cardview;
            this.btnText = btnText;
        }
    }

    public FragmentCompleteSubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull View btnStartBrowsing, @NonNull View btnViewPackages, @NonNull BeinTextView btvWelcome, @NonNull BeinTextView btvWelcomeInfo,
            @NonNull ButtonCard layoutCancelBtn, @NonNull ButtonCard layoutShowBillingHistoryBtn, @NonNull TextView tvProductDescription, @NonNull TextView tvProductTitle) {
        this.rootView = rootView;
        this.btnStartBrowsing = btnStartBrowsing;
        this.btnViewPackages = btnViewPackages;
        this.btvWelcome = btvWelcome;
        this.btvWelcomeInfo = btvWelcomeInfo;
        this.layoutCancelBtn = layoutCancelBtn;
        this.layoutShowBillingHistoryBtn = layoutShowBillingHistoryBtn;
        this.tvProductDescription = tvProductDescription;
        this.tvProductTitle = tvProductTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * parent is used only for layout parameters while inflating. Attaching happens afterwards and
     * only when attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static FragmentCompleteSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_complete_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCompleteSubscriptionBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its search, so a break leaves id naming the view that failed,
        // and the later views are never searched.
        missingId: {
            id = R.id.btnStartBrowsing;
            View btnStartBrowsing = ViewBindings.findChildViewById(rootView, id);
            if (btnStartBrowsing == null) {
                break missingId;
            }
            id = R.id.btnViewPackages;
            View btnViewPackages = ViewBindings.findChildViewById(rootView, id);
            if (btnViewPackages == null) {
                break missingId;
            }
            id = R.id.btvWelcome;
            BeinTextView btvWelcome = ViewBindings.findChildViewById(rootView, id);
            if (btvWelcome == null) {
                break missingId;
            }
            id = R.id.btvWelcomeInfo;
            BeinTextView btvWelcomeInfo = ViewBindings.findChildViewById(rootView, id);
            if (btvWelcomeInfo == null) {
                break missingId;
            }
            id = R.id.layoutCancelBtn;
            // A null result here means either that the ID was not found, or that the view is not a
            // MaterialCardView, or that it lacks a btnText child. For example, if the card exists
            // but has no btnText, the exception names layoutCancelBtn, not btnText.
            ButtonCard layoutCancelBtn = bindButtonCard(ViewBindings.findChildViewById(rootView, id));
            if (layoutCancelBtn == null) {
                break missingId;
            }
            id = R.id.layoutShowBillingHistoryBtn;
            // Same three null cases as the cancel card; any of them is reported under
            // layoutShowBillingHistoryBtn.
            ButtonCard layoutShowBillingHistoryBtn = bindButtonCard(ViewBindings.findChildViewById(rootView, id));
            if (layoutShowBillingHistoryBtn == null) {
                break missingId;
            }
            id = R.id.tvProductDescription;
            TextView tvProductDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvProductDescription == null) {
                break missingId;
            }
            id = R.id.tvProductTitle;
            TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvProductTitle == null) {
                break missingId;
            }
            // Assumes the root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new FragmentCompleteSubscriptionBinding((ConstraintLayout) rootView, btnStartBrowsing, btnViewPackages, btvWelcome, btvWelcomeInfo,
                    layoutCancelBtn, layoutShowBillingHistoryBtn, tvProductDescription, tvProductTitle);
        }
        // Converts the failed integer ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns null when card is null or is not a MaterialCardView, because instanceof is false in
     * both cases. It also returns null when btnText is not found below the card. Only when both
     * checks pass does it build the pair.
     */
    @Nullable
    private static ButtonCard bindButtonCard(@Nullable View card) {
        if (!(card instanceof MaterialCardView)) return null;
        TextView btnText = ViewBindings.findChildViewById(card, R.id.btnText);
        return btnText == null ? null : new ButtonCard((MaterialCardView) card, btnText);
    }
}
